/*
 * Holds a player's quiz statistics as plain mutable counters. These cover an overall score with
 * right and wrong answer counts, the same counts plus a score for each of twelve levels, a reward
 * flag per level, a score with right and wrong counts for each of eighteen topic categories, and
 * one extra counter. Every method is a getter or setter that reads or overwrites exactly one
 * field, so nothing here computes, validates or combines values. To add to a counter, a caller
 * reads it, changes the value and writes it back. No setter touches a second field, so the
 * overall, per-level and per-category figures agree only if callers update each of them.
 */
package com.bellalin.arrumameupc;

/**
 * There is no explicit constructor, so only the implicit no-argument one exists, and a new
 * instance starts with every counter at 0 and every reward flag false. Nothing is synchronized. If
 * one instance is shared between threads, two read-then-write increments running together can lose
 * one of the updates, so such callers must coordinate access themselves.
 */
public class QuizObject {

    //Grande
    private int score;
    /**
     * score, qtd_erros and qtd_acertos have no initializer, but Java sets int fields to 0, so all
     * three read as 0 on a fresh instance. The explicit = 0 on the fields below gives the same
     * result.
     */
    private int qtd_erros;
    /**
     * The class holds no total-answers field, so any total has to be computed from qtd_acertos and
     * qtd_erros. For example, 7 right plus 3 wrong gives 10 answered, of which 7 / 10 is 70
     * percent.
     */
    private int qtd_acertos;

    //Por Nível
    private int nivel1_acertos = 0;
    /**
     * Levels are numbered 1 through 12, each with its own right and wrong counter pair. There is
     * no array or index, so code that handles a level chosen at run time must pick the matching
     * named accessor, and a thirteenth level would need new fields and methods.
     */
    private int nivel1_erros = 0;
    private int nivel2_acertos = 0;
    private int nivel2_erros = 0;
    private int nivel3_acertos = 0;
    private int nivel3_erros = 0;
    private int nivel4_acertos = 0;
    private int nivel4_erros = 0;
    private int nivel5_acertos = 0;
    private int nivel5_erros = 0;
    private int nivel6_acertos = 0;
    private int nivel6_erros = 0;
    private int nivel7_acertos = 0;
    private int nivel7_erros = 0;
    private int nivel8_acertos = 0;
    private int nivel8_erros = 0;
    private int nivel9_acertos = 0;
    private int nivel9_erros = 0;
    private int nivel10_acertos = 0;
    private int nivel10_erros = 0;
    private int nivel11_acertos = 0;
    private int nivel11_erros = 0;
    private int nivel12_acertos = 0;
    private int nivel12_erros = 0;

    //Por Nível de SCORES
    private int nivel1_score = 0;
    /**
     * Per-level scores are separate from the overall score field. Setting one of these leaves
     * score untouched, so a level score and the overall score can differ by any amount unless the
     * caller keeps them in step.
     */
    private int nivel2_score = 0;
    private int nivel3_score = 0;
    private int nivel4_score = 0;
    private int nivel5_score = 0;
    private int nivel6_score = 0;
    private int nivel7_score = 0;
    private int nivel8_score = 0;
    private int nivel9_score = 0;
    private int nivel10_score = 0;
    private int nivel11_score = 0;
    private int nivel12_score = 0;

    /**
     * One flag per level, starting false. The only operations on it are read and overwrite, so
     * this class does not stop a flag from going back to false; any once-only reward rule lives in
     * the code that checks the flag before setting it.
     */
    private boolean nivel1_already_rewarded = false;
    private boolean nivel2_already_rewarded = false;
    private boolean nivel3_already_rewarded = false;
    private boolean nivel4_already_rewarded = false;
    private boolean nivel5_already_rewarded = false;
    private boolean nivel6_already_rewarded = false;
    private boolean nivel7_already_rewarded = false;
    private boolean nivel8_already_rewarded = false;
    private boolean nivel9_already_rewarded = false;
    private boolean nivel10_already_rewarded = false;
    private boolean nivel11_already_rewarded = false;
    private boolean nivel12_already_rewarded = false;

    //Por Categoria
    private int armazenamento_score = 0;
    /**
     * Each category groups a score with a right and a wrong counter. These are separate from the
     * per-level counters, so recording an answer under a category does not record it under any
     * level or in the overall totals.
     */
    private int armazenamento_acertos = 0;
    private int armazenamento_erros = 0;

    /**
     * This category's score field, like fonte's, has a plural name, unlike the other categories.
     * The accessors copy the field name, so callers must use getConectores_scores and
     * setConectores_scores here.
     */
    private int conectores_scores = 0;
    private int conectores_acertos = 0;
    private int conectores_erros = 0;

    private int fonte_scores = 0;
    private int fonte_acertos = 0;
    private int fonte_erros = 0;

    private int memoria_score = 0;
    private int memoria_acertos = 0;
    private int memoria_erros = 0;

    private int monitores_score = 0;
    private int monitores_acertos = 0;
    private int monitores_erros = 0;

    private int perifericos_score = 0;
    private int perifericos_acertos = 0;
    private int perifericos_erros = 0;

    private int placamae_score = 0;
    private int placamae_acertos = 0;
    private int placamae_erros = 0;

    private int placavideo_score = 0;
    private int placavideo_acertos = 0;
    private int placavideo_erros = 0;

    private int processador_score = 0;
    private int processador_acertos = 0;
    private int processador_erros = 0;

    private int manutos_score = 0;
    private int manutos_acertos = 0;
    private int manutos_erros = 0;

    private int impressora_score = 0;
    private int impressora_acertos = 0;
    private int impressora_erros = 0;

    private int extensoes_score = 0;
    private int extensoes_acertos = 0;
    private int extensoes_erros = 0;

    private int cloud_score = 0;
    private int cloud_acertos = 0;
    private int cloud_erros = 0;

    private int database_score = 0;
    private int database_acertos = 0;
    private int database_erros = 0;

    private int rede_score = 0;
    private int rede_acertos = 0;
    private int rede_erros = 0;

    private int server_score = 0;
    private int server_acertos = 0;
    private int server_erros = 0;

    private int semfio_score = 0;
    private int semfio_acertos = 0;
    private int semfio_erros = 0;

    private int cftv_score = 0;
    private int cftv_acertos = 0;
    private int cftv_erros = 0;

    //Outros
    private int outros = 0;

    /**
     * Like every setter here, setScore overwrites rather than adds, so setScore(10) on a score of
     * 25 leaves 10, not 35.
     */
    public int getScore() {return score;}
    public void setScore(int score) {this.score = score;}

    public int getQtd_erros() {
        return qtd_erros;
    }
    /**
     * There is no bounds check, so negative values are stored as given. If a count at
     * Integer.MAX_VALUE (2147483647) is raised by one before being passed in, the int addition
     * wraps it to -2147483648.
     */
    public void setQtd_erros(int qtd_erros) {
        this.qtd_erros = qtd_erros;
    }

    public int getQtd_acertos() {
        return qtd_acertos;
    }

    /**
     * Changing the overall correct count here does not touch any per-level or per-category
     * counter, and setting those does not change this one.
     */
    public void setQtd_acertos(int qtd_acertos) {
        this.qtd_acertos = qtd_acertos;
    }

    public int getNivel1_acertos() {
        return nivel1_acertos;
    }

    /**
     * This shows the read-modify-write pattern the class expects. With nivel1_acertos at 2,
     * setNivel1_acertos(getNivel1_acertos() + 1) stores 3, while qtd_acertos and every category
     * counter keep their earlier values.
     */
    public void setNivel1_acertos(int nivel1_acertos) {
        this.nivel1_acertos = nivel1_acertos;
    }

    public int getNivel1_erros() {
        return nivel1_erros;
    }

    /**
     * The argument is stored as is. Passing 0 clears the level's wrong count; that is the only way
     * to clear it, since the class has no reset method.
     */
    public void setNivel1_erros(int nivel1_erros) {
        this.nivel1_erros = nivel1_erros;
    }

    public int getNivel2_acertos() {
        return nivel2_acertos;
    }

    public void setNivel2_acertos(int nivel2_acertos) {
        this.nivel2_acertos = nivel2_acertos;
    }

    public int getNivel2_erros() {
        return nivel2_erros;
    }

    public void setNivel2_erros(int nivel2_erros) {
        this.nivel2_erros = nivel2_erros;
    }

    public int getNivel3_acertos() {
        return nivel3_acertos;
    }

    public void setNivel3_acertos(int nivel3_acertos) {
        this.nivel3_acertos = nivel3_acertos;
    }

    public int getNivel3_erros() {
        return nivel3_erros;
    }

    public void setNivel3_erros(int nivel3_erros) {
        this.nivel3_erros = nivel3_erros;
    }

    public int getNivel4_acertos() {
        return nivel4_acertos;
    }

    public void setNivel4_acertos(int nivel4_acertos) {
        this.nivel4_acertos = nivel4_acertos;
    }

    public int getNivel4_erros() {
        return nivel4_erros;
    }

    public void setNivel4_erros(int nivel4_erros) {
        this.nivel4_erros = nivel4_erros;
    }

    public int getNivel5_acertos() {
        return nivel5_acertos;
    }

    public void setNivel5_acertos(int nivel5_acertos) {
        this.nivel5_acertos = nivel5_acertos;
    }

    public int getNivel5_erros() {
        return nivel5_erros;
    }

    public void setNivel5_erros(int nivel5_erros) {
        this.nivel5_erros = nivel5_erros;
    }

    public int getNivel6_acertos() {
        return nivel6_acertos;
    }

    public void setNivel6_acertos(int nivel6_acertos) {
        this.nivel6_acertos = nivel6_acertos;
    }

    public int getNivel6_erros() {
        return nivel6_erros;
    }

    public void setNivel6_erros(int nivel6_erros) {
        this.nivel6_erros = nivel6_erros;
    }

    public int getNivel7_acertos() {
        return nivel7_acertos;
    }

    public void setNivel7_acertos(int nivel7_acertos) {
        this.nivel7_acertos = nivel7_acertos;
    }

    public int getNivel7_erros() {
        return nivel7_erros;
    }

    public void setNivel7_erros(int nivel7_erros) {
        this.nivel7_erros = nivel7_erros;
    }

    public int getNivel8_acertos() {
        return nivel8_acertos;
    }

    public void setNivel8_acertos(int nivel8_acertos) {
        this.nivel8_acertos = nivel8_acertos;
    }

    public int getNivel8_erros() {
        return nivel8_erros;
    }

    public void setNivel8_erros(int nivel8_erros) {
        this.nivel8_erros = nivel8_erros;
    }

    public int getNivel9_acertos() {
        return nivel9_acertos;
    }

    public void setNivel9_acertos(int nivel9_acertos) {
        this.nivel9_acertos = nivel9_acertos;
    }

    public int getNivel9_erros() {
        return nivel9_erros;
    }

    public void setNivel9_erros(int nivel9_erros) {
        this.nivel9_erros = nivel9_erros;
    }

    /**
     * Levels 10 to 12 have two-digit numbers in their names. A slip such as calling
     * getNivel1_acertos when level 10 was meant still compiles and reads level 1's count without
     * any error.
     */
    public int getNivel10_acertos() {
        return nivel10_acertos;
    }

    public void setNivel10_acertos(int nivel10_acertos) {
        this.nivel10_acertos = nivel10_acertos;
    }

    public int getNivel10_erros() {
        return nivel10_erros;
    }

    public void setNivel10_erros(int nivel10_erros) {
        this.nivel10_erros = nivel10_erros;
    }

    public int getNivel11_acertos() {
        return nivel11_acertos;
    }

    public void setNivel11_acertos(int nivel11_acertos) {
        this.nivel11_acertos = nivel11_acertos;
    }

    public int getNivel11_erros() {
        return nivel11_erros;
    }

    public void setNivel11_erros(int nivel11_erros) {
        this.nivel11_erros = nivel11_erros;
    }

    public int getNivel12_acertos() {
        return nivel12_acertos;
    }

    public void setNivel12_acertos(int nivel12_acertos) {
        this.nivel12_acertos = nivel12_acertos;
    }

    public int getNivel12_erros() {
        return nivel12_erros;
    }

    public void setNivel12_erros(int nivel12_erros) {
        this.nivel12_erros = nivel12_erros;
    }

    /**
     * The level 7 score accessors come before level 1 in the source. Member order in a Java class
     * has no effect on behaviour, so they work like the other level score accessors.
     */
    public int getNivel7_score() {
        return nivel7_score;
    }

    public void setNivel7_score(int nivel7_score) {
        this.nivel7_score = nivel7_score;
    }

    public int getNivel1_score() {
        return nivel1_score;
    }

    /**
     * This overwrites the level 1 score without reading nivel1_acertos or nivel1_erros. Nothing in
     * this class derives a level score from those counts.
     */
    public void setNivel1_score(int nivel1_score) {
        this.nivel1_score = nivel1_score;
    }

    public int getNivel2_score() {
        return nivel2_score;
    }

    public void setNivel2_score(int nivel2_score) {
        this.nivel2_score = nivel2_score;
    }

    public int getNivel3_score() {
        return nivel3_score;
    }

    public void setNivel3_score(int nivel3_score) {
        this.nivel3_score = nivel3_score;
    }

    public int getNivel4_score() {
        return nivel4_score;
    }

    public void setNivel4_score(int nivel4_score) {
        this.nivel4_score = nivel4_score;
    }

    public int getNivel5_score() {
        return nivel5_score;
    }

    public void setNivel5_score(int nivel5_score) {
        this.nivel5_score = nivel5_score;
    }

    public int getNivel6_score() {
        return nivel6_score;
    }

    public void setNivel6_score(int nivel6_score) {
        this.nivel6_score = nivel6_score;
    }

    public int getNivel8_score() {
        return nivel8_score;
    }

    public void setNivel8_score(int nivel8_score) {
        this.nivel8_score = nivel8_score;
    }

    public int getNivel9_score() {
        return nivel9_score;
    }

    public void setNivel9_score(int nivel9_score) {
        this.nivel9_score = nivel9_score;
    }

    public int getNivel10_score() {
        return nivel10_score;
    }

    public void setNivel10_score(int nivel10_score) {
        this.nivel10_score = nivel10_score;
    }

    public int getNivel11_score() {
        return nivel11_score;
    }

    public void setNivel11_score(int nivel11_score) {
        this.nivel11_score = nivel11_score;
    }

    public int getNivel12_score() {
        return nivel12_score;
    }

    /**
     * Last of the twelve level score setters. Like the others it accepts any int, including
     * negatives, and it has no link to nivel12_already_rewarded.
     */
    public void setNivel12_score(int nivel12_score) {
        this.nivel12_score = nivel12_score;
    }
    /**
     * Category accessors follow the same one-field-per-method pattern as the level ones, with
     * three per category: score, right count and wrong count.
     */
    public int getArmazenamento_score() {
        return armazenamento_score;
    }

    public void setArmazenamento_score(int armazenamento_score) {
        this.armazenamento_score = armazenamento_score;
    }

    public int getArmazenamento_acertos() {
        return armazenamento_acertos;
    }

    /**
     * Setting armazenamento_acertos does not change armazenamento_score. If the score should rise
     * with each right answer, both fields must be written in separate calls, for example acertos
     * from 4 to 5 and score from 40 to 50.
     */
    public void setArmazenamento_acertos(int armazenamento_acertos) {
        this.armazenamento_acertos = armazenamento_acertos;
    }

    public int getArmazenamento_erros() {
        return armazenamento_erros;
    }

    public void setArmazenamento_erros(int armazenamento_erros) {
        this.armazenamento_erros = armazenamento_erros;
    }

    public int getConectores_scores() {
        return conectores_scores;
    }

    public void setConectores_scores(int conectores_scores) {
        this.conectores_scores = conectores_scores;
    }

    public int getConectores_acertos() {
        return conectores_acertos;
    }

    public void setConectores_acertos(int conectores_acertos) {
        this.conectores_acertos = conectores_acertos;
    }

    public int getConectores_erros() {
        return conectores_erros;
    }

    public void setConectores_erros(int conectores_erros) {
        this.conectores_erros = conectores_erros;
    }

    /**
     * The plural form here matches fonte_scores. A call to getFonte_score would not compile,
     * because no such method exists.
     */
    public int getFonte_scores() {
        return fonte_scores;
    }

    public void setFonte_scores(int fonte_scores) {
        this.fonte_scores = fonte_scores;
    }

    public int getFonte_acertos() {
        return fonte_acertos;
    }

    public void setFonte_acertos(int fonte_acertos) {
        this.fonte_acertos = fonte_acertos;
    }

    public int getFonte_erros() {
        return fonte_erros;
    }

    public void setFonte_erros(int fonte_erros) {
        this.fonte_erros = fonte_erros;
    }

    public int getMemoria_score() {
        return memoria_score;
    }

    public void setMemoria_score(int memoria_score) {
        this.memoria_score = memoria_score;
    }

    public int getMemoria_acertos() {
        return memoria_acertos;
    }

    public void setMemoria_acertos(int memoria_acertos) {
        this.memoria_acertos = memoria_acertos;
    }

    public int getMemoria_erros() {
        return memoria_erros;
    }

    public void setMemoria_erros(int memoria_erros) {
        this.memoria_erros = memoria_erros;
    }

    public int getMonitores_score() {
        return monitores_score;
    }

    public void setMonitores_score(int monitores_score) {
        this.monitores_score = monitores_score;
    }

    public int getMonitores_acertos() {
        return monitores_acertos;
    }

    public void setMonitores_acertos(int monitores_acertos) {
        this.monitores_acertos = monitores_acertos;
    }

    public int getMonitores_erros() {
        return monitores_erros;
    }

    public void setMonitores_erros(int monitores_erros) {
        this.monitores_erros = monitores_erros;
    }

    public int getPerifericos_score() {
        return perifericos_score;
    }

    public void setPerifericos_score(int perifericos_score) {
        this.perifericos_score = perifericos_score;
    }

    public int getPerifericos_acertos() {
        return perifericos_acertos;
    }

    public void setPerifericos_acertos(int perifericos_acertos) {
        this.perifericos_acertos = perifericos_acertos;
    }

    public int getPerifericos_erros() {
        return perifericos_erros;
    }

    public void setPerifericos_erros(int perifericos_erros) {
        this.perifericos_erros = perifericos_erros;
    }

    public int getPlacamae_score() {
        return placamae_score;
    }

    public void setPlacamae_score(int placamae_score) {
        this.placamae_score = placamae_score;
    }

    public int getPlacamae_acertos() {
        return placamae_acertos;
    }

    public void setPlacamae_acertos(int placamae_acertos) {
        this.placamae_acertos = placamae_acertos;
    }

    public int getPlacamae_erros() {
        return placamae_erros;
    }

    public void setPlacamae_erros(int placamae_erros) {
        this.placamae_erros = placamae_erros;
    }

    public int getPlacavideo_score() {
        return placavideo_score;
    }

    public void setPlacavideo_score(int placavideo_score) {
        this.placavideo_score = placavideo_score;
    }

    public int getPlacavideo_acertos() {
        return placavideo_acertos;
    }

    public void setPlacavideo_acertos(int placavideo_acertos) {
        this.placavideo_acertos = placavideo_acertos;
    }

    public int getPlacavideo_erros() {
        return placavideo_erros;
    }

    public void setPlacavideo_erros(int placavideo_erros) {
        this.placavideo_erros = placavideo_erros;
    }

    public int getProcessador_score() {
        return processador_score;
    }

    public void setProcessador_score(int processador_score) {
        this.processador_score = processador_score;
    }

    public int getProcessador_acertos() {
        return processador_acertos;
    }

    public void setProcessador_acertos(int processador_acertos) {
        this.processador_acertos = processador_acertos;
    }

    public int getProcessador_erros() {
        return processador_erros;
    }

    public void setProcessador_erros(int processador_erros) {
        this.processador_erros = processador_erros;
    }

    /**
     * The manutos accessors follow the same pattern, with the name spelled exactly as the field
     * is.
     */
    public int getManutos_score() {
        return manutos_score;
    }

    public void setManutos_score(int manutos_score) {
        this.manutos_score = manutos_score;
    }

    public int getManutos_acertos() {
        return manutos_acertos;
    }

    public void setManutos_acertos(int manutos_acertos) {
        this.manutos_acertos = manutos_acertos;
    }

    public int getManutos_erros() {
        return manutos_erros;
    }

    public void setManutos_erros(int manutos_erros) {
        this.manutos_erros = manutos_erros;
    }

    public int getImpressora_score() {
        return impressora_score;
    }

    public void setImpressora_score(int impressora_score) {
        this.impressora_score = impressora_score;
    }

    public int getImpressora_acertos() {
        return impressora_acertos;
    }

    public void setImpressora_acertos(int impressora_acertos) {
        this.impressora_acertos = impressora_acertos;
    }

    public int getImpressora_erros() {
        return impressora_erros;
    }

    public void setImpressora_erros(int impressora_erros) {
        this.impressora_erros = impressora_erros;
    }

    public int getExtensoes_score() {
        return extensoes_score;
    }

    public void setExtensoes_score(int extensoes_score) {
        this.extensoes_score = extensoes_score;
    }

    public int getExtensoes_acertos() {
        return extensoes_acertos;
    }

    public void setExtensoes_acertos(int extensoes_acertos) {
        this.extensoes_acertos = extensoes_acertos;
    }

    public int getExtensoes_erros() {
        return extensoes_erros;
    }

    public void setExtensoes_erros(int extensoes_erros) {
        this.extensoes_erros = extensoes_erros;
    }

    /**
     * cloud and the categories after it use the same three-field pattern as those above. The class
     * treats all eighteen categories identically, and no ordering between them follows from their
     * place in the source.
     */
    public int getCloud_score() {
        return cloud_score;
    }

    public void setCloud_score(int cloud_score) {
        this.cloud_score = cloud_score;
    }

    public int getCloud_acertos() {
        return cloud_acertos;
    }

    public void setCloud_acertos(int cloud_acertos) {
        this.cloud_acertos = cloud_acertos;
    }

    public int getCloud_erros() {
        return cloud_erros;
    }

    public void setCloud_erros(int cloud_erros) {
        this.cloud_erros = cloud_erros;
    }

    public int getDatabase_score() {
        return database_score;
    }

    public void setDatabase_score(int database_score) {
        this.database_score = database_score;
    }

    public int getDatabase_acertos() {
        return database_acertos;
    }

    public void setDatabase_acertos(int database_acertos) {
        this.database_acertos = database_acertos;
    }

    public int getDatabase_erros() {
        return database_erros;
    }

    public void setDatabase_erros(int database_erros) {
        this.database_erros = database_erros;
    }

    public int getRede_score() {
        return rede_score;
    }

    public void setRede_score(int rede_score) {
        this.rede_score = rede_score;
    }

    public int getRede_acertos() {
        return rede_acertos;
    }

    public void setRede_acertos(int rede_acertos) {
        this.rede_acertos = rede_acertos;
    }

    public int getRede_erros() {
        return rede_erros;
    }

    public void setRede_erros(int rede_erros) {
        this.rede_erros = rede_erros;
    }

    public int getServer_score() {
        return server_score;
    }

    public void setServer_score(int server_score) {
        this.server_score = server_score;
    }

    public int getServer_acertos() {
        return server_acertos;
    }

    public void setServer_acertos(int server_acertos) {
        this.server_acertos = server_acertos;
    }

    public int getServer_erros() {
        return server_erros;
    }

    public void setServer_erros(int server_erros) {
        this.server_erros = server_erros;
    }

    public int getSemfio_score() {
        return semfio_score;
    }

    public void setSemfio_score(int semfio_score) {
        this.semfio_score = semfio_score;
    }

    public int getSemfio_acertos() {
        return semfio_acertos;
    }

    public void setSemfio_acertos(int semfio_acertos) {
        this.semfio_acertos = semfio_acertos;
    }

    public int getSemfio_erros() {
        return semfio_erros;
    }

    public void setSemfio_erros(int semfio_erros) {
        this.semfio_erros = semfio_erros;
    }

    /**
     * Last category. cftv is stored and reached exactly like the others, so adding another
     * category means repeating the three fields and six accessors.
     */
    public int getCftv_score() {
        return cftv_score;
    }

    public void setCftv_score(int cftv_score) {
        this.cftv_score = cftv_score;
    }

    public int getCftv_acertos() {
        return cftv_acertos;
    }

    public void setCftv_acertos(int cftv_acertos) {
        this.cftv_acertos = cftv_acertos;
    }

    public int getCftv_erros() {
        return cftv_erros;
    }

    public void setCftv_erros(int cftv_erros) {
        this.cftv_erros = cftv_erros;
    }

    /**
     * outros is a single counter with no right, wrong or score split, and it starts at 0. Like the
     * rest, its setter replaces the whole value.
     */
    public int getOutros() {
        return outros;
    }

    public void setOutros(int outros) {
        this.outros = outros;
    }

    /**
     * The getter for a boolean field uses the is prefix, following JavaBeans naming, while the
     * setter keeps the set prefix.
     */
    public boolean isNivel1_already_rewarded() {
        return nivel1_already_rewarded;
    }

    /**
     * The setter accepts false as well as true, so passing false clears an earlier reward mark.
     * Nothing here keeps the flag set once it is true.
     */
    public void setNivel1_already_rewarded(boolean nivel1_already_rewarded) {
        this.nivel1_already_rewarded = nivel1_already_rewarded;
    }

    public boolean isNivel2_already_rewarded() {
        return nivel2_already_rewarded;
    }

    public void setNivel2_already_rewarded(boolean nivel2_already_rewarded) {
        this.nivel2_already_rewarded = nivel2_already_rewarded;
    }

    public boolean isNivel3_already_rewarded() {
        return nivel3_already_rewarded;
    }

    public void setNivel3_already_rewarded(boolean nivel3_already_rewarded) {
        this.nivel3_already_rewarded = nivel3_already_rewarded;
    }

    public boolean isNivel4_already_rewarded() {
        return nivel4_already_rewarded;
    }

    public void setNivel4_already_rewarded(boolean nivel4_already_rewarded) {
        this.nivel4_already_rewarded = nivel4_already_rewarded;
    }

    public boolean isNivel5_already_rewarded() {
        return nivel5_already_rewarded;
    }

    public void setNivel5_already_rewarded(boolean nivel5_already_rewarded) {
        this.nivel5_already_rewarded = nivel5_already_rewarded;
    }

    public boolean isNivel6_already_rewarded() {
        return nivel6_already_rewarded;
    }

    public void setNivel6_already_rewarded(boolean nivel6_already_rewarded) {
        this.nivel6_already_rewarded = nivel6_already_rewarded;
    }

    public boolean isNivel7_already_rewarded() {
        return nivel7_already_rewarded;
    }

    public void setNivel7_already_rewarded(boolean nivel7_already_rewarded) {
        this.nivel7_already_rewarded = nivel7_already_rewarded;
    }

    public boolean isNivel8_already_rewarded() {
        return nivel8_already_rewarded;
    }

    public void setNivel8_already_rewarded(boolean nivel8_already_rewarded) {
        this.nivel8_already_rewarded = nivel8_already_rewarded;
    }

    public boolean isNivel9_already_rewarded() {
        return nivel9_already_rewarded;
    }

    public void setNivel9_already_rewarded(boolean nivel9_already_rewarded) {
        this.nivel9_already_rewarded = nivel9_already_rewarded;
    }

    /**
     * Each level's flag is independent, so setting level 10's says nothing about levels 1 to 9 and
     * does not change any score or counter.
     */
    public boolean isNivel10_already_rewarded() {
        return nivel10_already_rewarded;
    }

    public void setNivel10_already_rewarded(boolean nivel10_already_rewarded) {
        this.nivel10_already_rewarded = nivel10_already_rewarded;
    }

    public boolean isNivel11_already_rewarded() {
        return nivel11_already_rewarded;
    }

    public void setNivel11_already_rewarded(boolean nivel11_already_rewarded) {
        this.nivel11_already_rewarded = nivel11_already_rewarded;
    }

    public boolean isNivel12_already_rewarded() {
        return nivel12_already_rewarded;
    }

    /**
     * Last accessor of the class. Like the other eleven reward setters, it changes only its own
     * level's flag, so marking level 12 leaves levels 1 to 11 as they were.
     */
    public void setNivel12_already_rewarded(boolean nivel12_already_rewarded) {
        this.nivel12_already_rewarded = nivel12_already_rewarded;
    }
}
