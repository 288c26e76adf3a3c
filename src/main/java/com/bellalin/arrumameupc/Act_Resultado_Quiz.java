/*
 * Shows the result of a finished quiz round from intent extras (hits, elapsed time, level id),
 * computes a round score, and reconciles it with the signed-in user's stored quiz record in
 * Firebase Realtime Database. onCreate sets the on-screen values synchronously, then reads
 * users/<uid>/public/dados once. Inside that callback it applies the level's one-time reward,
 * updates per-level counts and best score, recomputes totals, and writes the whole Quiz child back
 * together with a negated total under top/<uid>. SetNewLife does a separate read-modify-write of
 * the vidas child of the same node, capped at 3. The score field is the state shared between
 * onCreate and the callback.
 */
package com.bellalin.arrumameupc;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class Act_Resultado_Quiz extends AppCompatActivity {

    /**
     * Round score computed once in onCreate. It is kept as a field so the anonymous database
     * listener can compare it with the stored best score for the level.
     */
    private int score;
    private QuizObject quiz;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__resultado__quiz);

        mAuth = FirebaseAuth.getInstance();

        // The extras arrive as strings. acertos and timer are parsed with Integer.parseInt several
        // times below, so both must hold plain decimal integers, and nivel must be present because
        // it is compared with equals.
        String acertos = getIntent().getStringExtra("acertos");
        String recorrido = getIntent().getStringExtra("timer");
        final String nivel = getIntent().getStringExtra("nivel");

        try {
            // Disk persistence may only be enabled before the database instance is first used. On
            // a later visit to this screen the call throws, and the empty catch lets the activity
            // carry on with the setting already in effect.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }
        catch (Exception e) {
        }

        TextView txv_score = (TextView) findViewById(R.id.id_res_score);
        TextView txv_acertos = (TextView) findViewById(R.id.id_res_acertos);
        TextView txv_erros = (TextView) findViewById(R.id.id_res_erros);
        final TextView txv_recorrido = (TextView) findViewById(R.id.id_res_recorrido);


        txv_acertos.setText(acertos);
        txv_recorrido.setText(recorrido);

        // Numbered levels "1" through "12" are 10-question rounds; every other nivel value,
        // including the quest ids checked below, is treated as an 8-question round. qtd then
        // decides whether reward widgets are shown and which achievement branch can run.
        final int qtd = nivel.equals("1") || nivel.equals("2") || nivel.equals("3") || nivel.equals("4") || nivel.equals("5") || nivel.equals("6") ||
                            nivel.equals("7") || nivel.equals("8") || nivel.equals("9") || nivel.equals("10") ||
                            nivel.equals("11") || nivel.equals("12") ? 10 : 8;

        // Misses are derived rather than passed in: with qtd 10 and acertos "7", erros is 3.
        final int erros = qtd - Integer.parseInt(acertos);

        txv_erros.setText(String.valueOf(erros));

        // The time is capped at 30 so the time bonus bottoms out at 0 instead of going negative.
        // Rounds of 5 seconds or less earn the full 250, each extra second costs 10, each hit adds
        // 50 and each miss subtracts 50. Example: 7 hits, 3 misses, 12 seconds gives 250 - 70 +
        // 350 - 150 = 380; 45 seconds gives timer 30 and a bonus of 250 - 25 * 10 = 0.
        final int timer = Integer.parseInt(recorrido) > 30 ? 30 : Integer.parseInt(recorrido) ;

        //Pontos ganhos
        if(Integer.parseInt(recorrido) <= 5)
            score = (250 + (Integer.valueOf(acertos)*50) - (erros * 50));
        else
            score = (250 - ((timer - 5) * 10) + (Integer.valueOf(acertos)*50) - (erros * 50));

        final ImageView img_recompensa = findViewById(R.id.id_img_recompensa);
        final TextView txv_recompensa = findViewById(R.id.id_msg_res_recompensa);

        // Default reward state shown until the stored record has been read; the database callback
        // replaces it only for a perfect 10-question round.
        img_recompensa.setImageResource(R.drawable.sushijarecebido);
        txv_recompensa.setText(R.string.recompensa_res1);

        // Rounds that are not 10-question levels carry no reward, so the reward image, its message
        // and its heading are hidden.
        if (!(qtd == 10)) {
            img_recompensa.setVisibility(View.INVISIBLE);
            txv_recompensa.setVisibility(View.INVISIBLE);
            TextView resulrecompensa = findViewById(R.id.id_resultado_static_result);

            resulrecompensa.setVisibility(View.INVISIBLE);
        }

        //Verifica quests
        if(qtd == 8 && Integer.parseInt(acertos) == 8){
            // A perfect 8-of-8 round on one of the four named quests grants that quest's
            // achievement, identified by its title string. Other 8-question nivel values match
            // none of the branches and grant nothing.
            VerifyAchivmentsByPoints verifyAchivmentsByPoints = new VerifyAchivmentsByPoints(this);

            if(nivel.equals("armazenamentoquest")){
                verifyAchivmentsByPoints.GiveAchivment(getResources().getString(R.string.title_achiv_armazenamento));
            }
            else if(nivel.equals("monitorquest")){
                verifyAchivmentsByPoints.GiveAchivment(getResources().getString(R.string.title_achiv_monitor));
            }
            else if(nivel.equals("conectoresquest")) {
                verifyAchivmentsByPoints.GiveAchivment(getResources().getString(R.string.title_achiv_conectores));
            }
            else if(nivel.equals("perifericosquest")){
                verifyAchivmentsByPoints.GiveAchivment(getResources().getString(R.string.title_achiv_perifericos));
            }
        }

        txv_score.setText(String.valueOf(score));

        TextView scoreAcertos = findViewById(R.id.id_score_acertos);
        TextView scoreErros = findViewById(R.id.id_score_erros);
        TextView scoreTempo = findViewById(R.id.id_score_tempo);

        // The breakdown labels repeat the pieces of the score formula so they add up to the
        // displayed score, for example 350, -150 and 180 for a score of 380.
        scoreAcertos.setText("Acertos: " + (Integer.valueOf(acertos)*50));
        scoreErros.setText("Erros: -" + (erros * 50));
        if(Integer.parseInt(recorrido) <= 5)
            scoreTempo.setText("Tempo: 250");
        else
            scoreTempo.setText("Tempo: " + (250 - ((timer - 5) * 10)));

        Button btn_voltaPopUp = findViewById(R.id.id_btn_info_sair);
        btn_voltaPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks this screen for destruction, so the level list still starts,
                // and the result screen is not left on the back stack.
                finish();
                Intent intent = new Intent(Act_Resultado_Quiz.this, Act_Quiz_Niveis.class);
                startActivity(intent);
            }
        });

        //Pega o Usuario logado no Firebase
        final FirebaseUser currentUser = mAuth.getCurrentUser();

        //Referencia para os dados publicos do usuario
        final DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");

        //Le uma unica vez os dados do ponto indicado
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Starts from a freshly constructed record so a user with no Quiz child yet still
                // gets a full object to fill in and write back. When the child exists, the stored
                // value replaces this instance.
                QuizObject quiz = new QuizObject(); //Instanciando um objeto do tipo QuizObject

                //Esse laço vai percorrer todos os filhos do nó 'users/id_do_usuario/public/dados'
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    //O metodo getKey() retorna o nome do nó que está percorrendo, e aqui verifica se o nome desse nó é 'Quiz'
                    if (snapshot.getKey().equals("Quiz")) {

                        quiz = snapshot.getValue(QuizObject.class); //quiz recebe o valor do nó 'Quiz'
                    }
                }

                // Rewards are checked only for a perfect 10-of-10 numbered level. The stored
                // already-rewarded flag decides the outcome. The first perfect run shows the sushi
                // image, sets the flag and grants a life; later perfect runs show the
                // already-received image. The flag is persisted only when the Quiz child is
                // written back at the end of this callback, which is what limits the reward to
                // once per level.
                if(Integer.valueOf(acertos) == 10 && qtd == 10){
                    final ImageView img_recompensa = findViewById(R.id.id_img_recompensa);
                    final TextView txv_recompensa = findViewById(R.id.id_msg_res_recompensa);

                    switch(nivel){
                        case "1":
                            if(!quiz.isNivel1_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel1_already_rewarded(true);

                                // SetNewLife starts its own single read of the same node, so the
                                // life is written independently of the Quiz update below. The two
                                // writes touch different children (vidas and Quiz) and do not
                                // overwrite each other.
                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "2":
                            if(!quiz.isNivel2_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel2_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "3":
                            if(!quiz.isNivel3_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel3_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "4":
                            if(!quiz.isNivel4_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel4_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "5":
                            if(!quiz.isNivel5_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel5_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "6":
                            if(!quiz.isNivel6_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel6_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "7":
                            if(!quiz.isNivel7_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel7_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "8":
                            if(!quiz.isNivel8_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel8_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "9":
                            if(!quiz.isNivel9_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel9_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "10":
                            if(!quiz.isNivel10_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel10_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "11":
                            if(!quiz.isNivel11_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel11_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "12":
                            if(!quiz.isNivel12_already_rewarded()){
                                img_recompensa.setImageResource(R.drawable.sushi);
                                txv_recompensa.setText(R.string.recompensa_res3);
                                quiz.setNivel12_already_rewarded(true);

                                SetNewLife(myRef);
                            }
                            else{
                                img_recompensa.setImageResource(R.drawable.sushijarecebido);
                                txv_recompensa.setText(R.string.recompensa_res2);
                            }
                            break;

                        case "monitorquest":
                            img_recompensa.setVisibility(View.INVISIBLE);
                            txv_recompensa.setVisibility(View.INVISIBLE);
                            break;

                        case "conectoresquest":
                            img_recompensa.setVisibility(View.INVISIBLE);
                            txv_recompensa.setVisibility(View.INVISIBLE);
                            break;

                        case "armazenamentoquest":
                            img_recompensa.setVisibility(View.INVISIBLE);
                            txv_recompensa.setVisibility(View.INVISIBLE);
                            break;

                        case "perifericosquest":
                            img_recompensa.setVisibility(View.INVISIBLE);
                            txv_recompensa.setVisibility(View.INVISIBLE);
                            break;
                    }
                }

                TextView RankView = findViewById(R.id.id_resquiz_rank);

                //Verifica a partir do nivel escolhido adiantes
                if(nivel.equals("1")){
                    // Per-level hits and misses are overwritten with this round's values each
                    // time, but the level score is replaced only when this round beats the stored
                    // one. The record therefore keeps the latest counts and the best score: a
                    // stored 400 and a new 380 leave 400 in place.
                    quiz.setNivel1_acertos(Integer.parseInt(acertos));
                    quiz.setNivel1_erros((erros));
                    if(score > quiz.getNivel1_score()){
                        quiz.setNivel1_score(score);
                    }
                }

                else if(nivel.equals("2")){
                    quiz.setNivel2_acertos(Integer.parseInt(acertos));
                    quiz.setNivel2_erros((erros));
                    if(score > quiz.getNivel2_score()){
                        quiz.setNivel2_score(score);
                    }
                }

                else if(nivel.equals("3")){
                    quiz.setNivel3_acertos(Integer.parseInt(acertos));
                    quiz.setNivel3_erros((erros));
                    if(score > quiz.getNivel3_score()){
                        quiz.setNivel3_score(score);
                    }
                }

                else if(nivel.equals("4")){
                    quiz.setNivel4_acertos(Integer.parseInt(acertos));
                    quiz.setNivel4_erros((erros));
                    if(score > quiz.getNivel4_score()){
                        quiz.setNivel4_score(score);
                    }
                }

                else if(nivel.equals("5")){
                    quiz.setNivel5_acertos(Integer.parseInt(acertos));
                    quiz.setNivel5_erros((erros));
                    if(score > quiz.getNivel5_score()){
                        quiz.setNivel5_score(score);
                    }
                }

                else if(nivel.equals("6")){
                    quiz.setNivel6_acertos(Integer.parseInt(acertos));
                    quiz.setNivel6_erros((erros));
                    if(score > quiz.getNivel6_score()){
                        quiz.setNivel6_score(score);
                    }
                }

                else if(nivel.equals("7")){
                    quiz.setNivel7_acertos(Integer.parseInt(acertos));
                    quiz.setNivel7_erros((erros));
                    if(score > quiz.getNivel7_score()){
                        quiz.setNivel7_score(score);
                    }
                }

                else if(nivel.equals("8")){
                    quiz.setNivel8_acertos(Integer.parseInt(acertos));
                    quiz.setNivel8_erros((erros));
                    if(score > quiz.getNivel8_score()){
                        quiz.setNivel8_score(score);
                    }
                }

                else if(nivel.equals("9")){
                    quiz.setNivel9_acertos(Integer.parseInt(acertos));
                    quiz.setNivel9_erros((erros));
                    if(score > quiz.getNivel9_score()){
                        quiz.setNivel9_score(score);
                    }
                }

                else if(nivel.equals("10")){
                    quiz.setNivel10_acertos(Integer.parseInt(acertos));
                    quiz.setNivel10_erros((erros));
                    if(score > quiz.getNivel10_score()){
                        quiz.setNivel10_score(score);
                    }
                }

                else if(nivel.equals("11")){
                    quiz.setNivel11_acertos(Integer.parseInt(acertos));
                    quiz.setNivel11_erros((erros));
                    if(score > quiz.getNivel11_score()){
                        quiz.setNivel11_score(score);
                    }
                }

                else if(nivel.equals("12")){
                    quiz.setNivel12_acertos(Integer.parseInt(acertos));
                    quiz.setNivel12_erros((erros));
                    if(score > quiz.getNivel12_score()){
                        quiz.setNivel12_score(score);
                    }
                }

                else if(nivel.equals("monitorquest")){
                    // Quest categories follow the same latest-counts, best-score rule under their
                    // own fields.
                    quiz.setMonitores_acertos(Integer.parseInt(acertos));
                    quiz.setMonitores_erros((erros));
                    if(score > quiz.getMonitores_score()){
                        quiz.setMonitores_score(score);
                    }
                }

                else if(nivel.equals("conectoresquest")){
                    quiz.setConectores_acertos(Integer.parseInt(acertos));
                    quiz.setConectores_erros((erros));
                    if(score > quiz.getConectores_scores()){
                        quiz.setConectores_scores(score);
                    }
                }

                else if(nivel.equals("armazenamentoquest")){
                    quiz.setArmazenamento_acertos(Integer.parseInt(acertos));
                    quiz.setArmazenamento_erros((erros));
                    if(score > quiz.getArmazenamento_score()){
                        quiz.setArmazenamento_score(score);
                    }
                }

                else if(nivel.equals("perifericosquest")){
                    quiz.setPerifericos_acertos(Integer.parseInt(acertos));
                    quiz.setPerifericos_erros((erros));
                    if(score > quiz.getPerifericos_score()){
                        quiz.setPerifericos_score(score);
                    }
                }

                // The total sums the best scores of every level and category field plus getOutros,
                // not only those this screen updates, so values written elsewhere also count.
                // Because a level's score here is only ever raised, replaying a level never lowers
                // its share of the total.
                final int rank = quiz.getNivel1_score() + quiz.getNivel2_score() + quiz.getNivel3_score() +
                        quiz.getNivel4_score() + quiz.getNivel5_score() + quiz.getNivel6_score() +
                        quiz.getNivel7_score() + quiz.getNivel8_score() + quiz.getNivel9_score() +
                        quiz.getNivel10_score() + quiz.getNivel11_score() + quiz.getNivel12_score() +
                        quiz.getArmazenamento_score() + quiz.getCftv_score() + quiz.getCloud_score() +
                        quiz.getDatabase_score() + quiz.getConectores_scores() + quiz.getExtensoes_score() +
                        quiz.getFonte_scores() + quiz.getImpressora_score() + quiz.getManutos_score() +
                        quiz.getMemoria_score() + quiz.getMonitores_score() + quiz.getPerifericos_score() +
                        quiz.getPlacamae_score() + quiz.getPlacavideo_score() + quiz.getProcessador_score() +
                        quiz.getRede_score() + quiz.getSemfio_score() + quiz.getServer_score() + quiz.getOutros();

                // Stored on the record so the total travels with the Quiz child written below.
                quiz.setScore(rank);

                RankView.setText(String.valueOf(rank));

                // The recomputed total is handed to VerifyAchivmentsByPoints.Verify after the
                // in-memory record is updated but before it is written.
                new VerifyAchivmentsByPoints(Act_Resultado_Quiz.this).Verify(rank);

                //Contagem de acertos
                int qtd_acertos = quiz.getNivel1_acertos() + quiz.getNivel2_acertos() + quiz.getNivel3_acertos() +
                        quiz.getNivel4_acertos() + quiz.getNivel5_acertos() + quiz.getNivel6_acertos() +
                        quiz.getNivel7_acertos() + quiz.getNivel8_acertos() + quiz.getNivel9_acertos() +
                        quiz.getNivel10_acertos() + quiz.getNivel11_acertos() + quiz.getNivel12_acertos() +
                        quiz.getArmazenamento_acertos() + quiz.getCftv_acertos() + quiz.getCloud_acertos() +
                        quiz.getDatabase_acertos() + quiz.getConectores_acertos() + quiz.getExtensoes_acertos() +
                        quiz.getFonte_acertos() + quiz.getImpressora_acertos() + quiz.getManutos_acertos() +
                        quiz.getMemoria_acertos() + quiz.getMonitores_acertos() + quiz.getPerifericos_acertos() +
                        quiz.getPlacamae_acertos() + quiz.getPlacavideo_acertos() + quiz.getProcessador_acertos() +
                        quiz.getRede_acertos() + quiz.getSemfio_acertos() + quiz.getServer_acertos();

                // Per-level hit counts are replaced on each play, so this total reflects the most
                // recent run of each level rather than a lifetime count. Playing level 1 with 7
                // hits and then with 9 contributes 9, not 16.
                quiz.setQtd_acertos(qtd_acertos);

                //Contagem de erros
                int qtd_erros = quiz.getNivel1_erros() + quiz.getNivel2_erros() + quiz.getNivel3_erros() +
                        quiz.getNivel4_erros() + quiz.getNivel5_erros() + quiz.getNivel6_erros() +
                        quiz.getNivel7_erros() + quiz.getNivel8_erros() + quiz.getNivel9_erros() +
                        quiz.getNivel10_erros() + quiz.getNivel11_erros() + quiz.getNivel12_erros() +
                        quiz.getArmazenamento_erros() + quiz.getCftv_erros() + quiz.getCloud_erros() +
                        quiz.getDatabase_erros() + quiz.getConectores_erros() + quiz.getExtensoes_erros() +
                        quiz.getFonte_erros() + quiz.getImpressora_erros() + quiz.getManutos_erros() +
                        quiz.getMemoria_erros() + quiz.getMonitores_erros() + quiz.getPerifericos_erros() +
                        quiz.getPlacamae_erros() + quiz.getPlacavideo_erros() + quiz.getProcessador_erros() +
                        quiz.getRede_erros() + quiz.getSemfio_erros() + quiz.getServer_erros();

                // The miss total follows the same most-recent-run rule.
                quiz.setQtd_erros(qtd_erros);

                FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                // Built from the currentUser captured before the read; it points at the same node
                // the listener read from.
                DatabaseReference myRef = firebaseDatabase.getReference("users/" + currentUser.getUid() + "/public/dados");
                Map<String, Object> quiz_level1 = new HashMap<>();

                // updateChildren with the single key Quiz replaces that whole child with the
                // serialized object and leaves sibling children such as vidas untouched.
                quiz_level1.put("Quiz", quiz);

                myRef.updateChildren(quiz_level1);

                //Inserindo a pontuação do usuario no Top
                DatabaseReference myRefTop = firebaseDatabase.getReference("top");

                Map<String, Object> top = new HashMap<>();

                TopObject topO = new TopObject();
                topO.setAccountID(mAuth.getCurrentUser().getUid());
                topO.setNome(mAuth.getCurrentUser().getDisplayName());
                // The leaderboard stores the total negated, so an ascending sort by score, which
                // is how Realtime Database orders query results, lists the highest total first. A
                // total of 1200 is stored as -1200 and sorts before -800.
                topO.setScore(rank * -1);

                // Keyed by uid, so each user has one leaderboard entry, and every result
                // overwrites it.
                top.put(mAuth.getCurrentUser().getUid(), topO);

                myRefTop.updateChildren(top);
            }

            // A cancelled read does nothing, so the screen keeps the values set in onCreate and no
            // record or leaderboard write happens.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        ImageView img_backto_profile = findViewById(R.id.id_touch_sensor4);
        img_backto_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null is enough because GoToProfile does not read its View argument.
                GoToProfile(null);
            }
        });

        // Runs immediately with the account captured earlier, not after the database callback, so
        // name and photo appear before the stored record arrives.
        updateUI(currentUser);
    }

    /**
     * Reads the node again rather than reusing the outer snapshot, so the increment starts from
     * the life count stored at the time of this read. Only a child named vidas is changed; if no
     * such child exists, nothing is written.
     */
    private void SetNewLife(DatabaseReference myRef){
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                    if (snapshot.getKey().equals("vidas")) {

                        int vida = snapshot.getValue(Integer.class);

                        //Quando o usuario ganha a vida extra, a vida é instantanemente salva no servidor
                        vida += 1;

                        //Nunca é possivel possuir mais que 3 vidas
                        if (vida > 3)
                            vida = 3;

                        // updateChildren changes only vidas, so the Quiz child written by the
                        // outer callback is unaffected. Example: 2 becomes 3, while 3 becomes 4
                        // and is capped back to 3, so the write repeats the unchanged value.
                        Map<String, Object> userQuiz = new HashMap<>();
                        userQuiz.put("vidas", vida);

                        myRef.updateChildren(userQuiz);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Fills the account name and photo views from the given user; the photo view gets the
     * account's photo URL through setImageURI.
     */
    private void updateUI(FirebaseUser user){

        String nomeCompleto = user.getDisplayName(); /* Pegando nome completo da conta logada */
        TextView nomeCmp = (TextView) findViewById(R.id.id_resquiz_conta);
        nomeCmp.setText(nomeCompleto);

        CircleImageView imageView = findViewById(R.id.id_img_photo_info); //Pega o componente do activity
        imageView.setImageURI(user.getPhotoUrl()); //Atribui uma imagem
    }

    /**
     * The View parameter matches the signature Android uses for layout click handlers; the method
     * ignores it.
     */
    public void GoToProfile(View view){
        finish();
        Intent intent = new Intent(this, Act_Meu_Perfil.class);
        ComponentName componentInfo = getIntent().getComponent();
        // The class name from the component of the intent that started this screen is passed under
        // the extra caller; for an explicit intent this is this activity's own class name.
        String sender = componentInfo.getClassName();
        intent.putExtra("caller", sender);
        startActivity(intent);
    }
}
