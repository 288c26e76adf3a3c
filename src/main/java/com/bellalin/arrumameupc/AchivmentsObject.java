/*
 * Holds a user's achievement state as twenty-two boolean unlock flags, each paired with a nullable
 * Date, reached only through JavaBean-style accessors that contain no logic. A fresh instance has
 * every flag false and every date null. Nothing here links a flag to its date, or one tier to
 * another. The code that awards an achievement therefore has to set both the flag and its
 * timestamp itself, in whatever order it chooses.
 */
package com.bellalin.arrumameupc;

import java.util.Date;

/**
 * Plain mutable state with no validation or synchronization: any field can be set back to false or
 * null at any time, and writers on different threads would need to coordinate outside this class.
 */
public class AchivmentsObject {

    /**
     * Each flag starts false, meaning not yet unlocked. The explicit initializers match Java's
     * default for boolean fields, so removing them would change nothing.
     */
    private boolean achiv_firstopen = false;
    /**
     * The four point tiers (1000, 3000, 6000, 12000) are separate flags with no cascade. If a
     * score jumps from 500 to 12500, the caller must set all four, because only the flags it
     * touches become true.
     */
    private boolean achiv_1000pts = false;
    private boolean achiv_3000pts = false;
    private boolean achiv_6000pts = false;
    private boolean achiv_12000pts = false;
    private boolean achiv_ideia_desenv = false;
    private boolean achiv_send_message = false;
    /**
     * quest_5 and quest_10 are independent too: setting quest_10 does not imply quest_5, so a
     * count that jumps from 4 to 10 must set both.
     */
    private boolean achiv_quest_5 = false;
    private boolean achiv_quest_10 = false;
    private boolean achiv_manuts_sisop = false;
    private boolean achiv_printer = false;
    private boolean achiv_extensoes = false;
    private boolean achiv_monitor = false;
    private boolean achiv_conectores = false;
    private boolean achiv_cloud = false;
    private boolean achiv_database = false;
    private boolean achiv_rede = false;
    private boolean achiv_server = false;
    private boolean achiv_armazenamento = false;
    private boolean achiv_semfio = false;
    private boolean achiv_perifericos = false;
    private boolean achiv_cftv = false;

    /**
     * Each Date records when the matching flag was reached and stays null until a setter supplies
     * one. A true flag can sit beside a null date, because nothing couples the two fields.
     */
    private Date reach_achiv_firstopen = null;
    private Date reach_achiv_1000pts = null;
    private Date reach_achiv_3000pts = null;
    private Date reach_achiv_6000pts = null;
    private Date reach_achiv_12000pts = null;
    private Date reach_achiv_ideia_desenv = null;
    private Date reach_achiv_send_message = null;
    private Date reach_achiv_quest_5 = null;
    private Date reach_achiv_quest_10 = null;
    private Date reach_achiv_manuts_sisop = null;
    private Date reach_achiv_printer = null;
    private Date reach_achiv_extensoes = null;
    private Date reach_achiv_monitor = null;
    private Date reach_achiv_conectores = null;
    private Date reach_achiv_cloud = null;
    private Date reach_achiv_database = null;
    private Date reach_achiv_rede = null;
    private Date reach_achiv_server = null;
    private Date reach_achiv_armazenamento = null;
    private Date reach_achiv_semfio = null;
    private Date reach_achiv_perifericos = null;
    private Date reach_achiv_cftv = null;



    /**
     * The explicit public no-argument constructor lets reflection-based bean mappers create the
     * object and then fill it through the setters. It must stay if other constructors are ever
     * added, since Java stops generating a default one once any constructor exists.
     */
    public AchivmentsObject(){}

    /**
     * Boolean accessors use the is-prefix, while the Date ones use get. Bean introspection derives
     * the property name from the accessor, so isAchiv_firstopen and setAchiv_firstopen map to one
     * property, and renaming only one side splits or drops it.
     */
    public boolean isAchiv_firstopen() {
        return achiv_firstopen;
    }

    /**
     * Setting a flag never touches its timestamp: setAchiv_firstopen(true) leaves
     * reach_achiv_firstopen null until setReach_achiv_firstopen is also called.
     */
    public void setAchiv_firstopen(boolean achiv_firstopen) {
        this.achiv_firstopen = achiv_firstopen;
    }

    public boolean isAchiv_1000pts() {
        return achiv_1000pts;
    }

    public void setAchiv_1000pts(boolean achiv_1000pts) {
        this.achiv_1000pts = achiv_1000pts;
    }

    public boolean isAchiv_3000pts() {
        return achiv_3000pts;
    }

    public void setAchiv_3000pts(boolean achiv_3000pts) {
        this.achiv_3000pts = achiv_3000pts;
    }

    public boolean isAchiv_6000pts() {
        return achiv_6000pts;
    }

    public void setAchiv_6000pts(boolean achiv_6000pts) {
        this.achiv_6000pts = achiv_6000pts;
    }

    public boolean isAchiv_12000pts() {
        return achiv_12000pts;
    }

    /**
     * Storing true here does not check the other point flags, so 12000pts can be true while
     * 1000pts stays false if the caller sets only this one.
     */
    public void setAchiv_12000pts(boolean achiv_12000pts) {
        this.achiv_12000pts = achiv_12000pts;
    }

    public boolean isAchiv_ideia_desenv() {
        return achiv_ideia_desenv;
    }

    public void setAchiv_ideia_desenv(boolean achiv_ideia_desenv) {
        this.achiv_ideia_desenv = achiv_ideia_desenv;
    }

    public boolean isAchiv_send_message() {
        return achiv_send_message;
    }

    public void setAchiv_send_message(boolean achiv_send_message) {
        this.achiv_send_message = achiv_send_message;
    }

    public boolean isAchiv_quest_5() {
        return achiv_quest_5;
    }

    public void setAchiv_quest_5(boolean achiv_quest_5) {
        this.achiv_quest_5 = achiv_quest_5;
    }

    public boolean isAchiv_quest_10() {
        return achiv_quest_10;
    }

    /**
     * Like the point tiers, this does not update quest_5, so a caller that awards 10 directly
     * leaves the lower quest flag false.
     */
    public void setAchiv_quest_10(boolean achiv_quest_10) {
        this.achiv_quest_10 = achiv_quest_10;
    }

    public boolean isAchiv_manuts_sisop() {
        return achiv_manuts_sisop;
    }

    public void setAchiv_manuts_sisop(boolean achiv_manuts_sisop) {
        this.achiv_manuts_sisop = achiv_manuts_sisop;
    }

    public boolean isAchiv_printer() {
        return achiv_printer;
    }

    public void setAchiv_printer(boolean achiv_printer) {
        this.achiv_printer = achiv_printer;
    }

    public boolean isAchiv_extensoes() {
        return achiv_extensoes;
    }

    public void setAchiv_extensoes(boolean achiv_extensoes) {
        this.achiv_extensoes = achiv_extensoes;
    }

    public boolean isAchiv_monitor() {
        return achiv_monitor;
    }

    public void setAchiv_monitor(boolean achiv_monitor) {
        this.achiv_monitor = achiv_monitor;
    }

    public boolean isAchiv_conectores() {
        return achiv_conectores;
    }

    public void setAchiv_conectores(boolean achiv_conectores) {
        this.achiv_conectores = achiv_conectores;
    }

    public boolean isAchiv_cloud() {
        return achiv_cloud;
    }

    public void setAchiv_cloud(boolean achiv_cloud) {
        this.achiv_cloud = achiv_cloud;
    }

    public boolean isAchiv_database() {
        return achiv_database;
    }

    public void setAchiv_database(boolean achiv_database) {
        this.achiv_database = achiv_database;
    }

    public boolean isAchiv_rede() {
        return achiv_rede;
    }

    public void setAchiv_rede(boolean achiv_rede) {
        this.achiv_rede = achiv_rede;
    }

    public boolean isAchiv_server() {
        return achiv_server;
    }

    public void setAchiv_server(boolean achiv_server) {
        this.achiv_server = achiv_server;
    }

    public boolean isAchiv_armazenamento() {
        return achiv_armazenamento;
    }

    public void setAchiv_armazenamento(boolean achiv_armazenamento) {
        this.achiv_armazenamento = achiv_armazenamento;
    }

    public boolean isAchiv_semfio() {
        return achiv_semfio;
    }

    public void setAchiv_semfio(boolean achiv_semfio) {
        this.achiv_semfio = achiv_semfio;
    }

    public boolean isAchiv_perifericos() {
        return achiv_perifericos;
    }

    public void setAchiv_perifericos(boolean achiv_perifericos) {
        this.achiv_perifericos = achiv_perifericos;
    }

    public boolean isAchiv_cftv() {
        return achiv_cftv;
    }

    /**
     * As with every flag setter, passing false is accepted and simply re-locks the achievement; no
     * date is cleared with it.
     */
    public void setAchiv_cftv(boolean achiv_cftv) {
        this.achiv_cftv = achiv_cftv;
    }

    /**
     * Returns the stored reference itself, so a caller that mutates the returned Date also alters
     * this object's record.
     */
    public Date getReach_achiv_firstopen() {
        return reach_achiv_firstopen;
    }

    /**
     * Stores the passed Date reference without copying it, so later changes to that Date by the
     * caller show up here; passing null clears the timestamp.
     */
    public void setReach_achiv_firstopen(Date reach_achiv_firstopen) {
        this.reach_achiv_firstopen = reach_achiv_firstopen;
    }

    public Date getReach_achiv_1000pts() {
        return reach_achiv_1000pts;
    }

    public void setReach_achiv_1000pts(Date reach_achiv_1000pts) {
        this.reach_achiv_1000pts = reach_achiv_1000pts;
    }

    public Date getReach_achiv_3000pts() {
        return reach_achiv_3000pts;
    }

    public void setReach_achiv_3000pts(Date reach_achiv_3000pts) {
        this.reach_achiv_3000pts = reach_achiv_3000pts;
    }

    public Date getReach_achiv_6000pts() {
        return reach_achiv_6000pts;
    }

    public void setReach_achiv_6000pts(Date reach_achiv_6000pts) {
        this.reach_achiv_6000pts = reach_achiv_6000pts;
    }

    public Date getReach_achiv_12000pts() {
        return reach_achiv_12000pts;
    }

    /**
     * The timestamp is accepted regardless of the flag's value, so a date can exist for an
     * achievement whose flag is still false.
     */
    public void setReach_achiv_12000pts(Date reach_achiv_12000pts) {
        this.reach_achiv_12000pts = reach_achiv_12000pts;
    }

    public Date getReach_achiv_ideia_desenv() {
        return reach_achiv_ideia_desenv;
    }

    public void setReach_achiv_ideia_desenv(Date reach_achiv_ideia_desenv) {
        this.reach_achiv_ideia_desenv = reach_achiv_ideia_desenv;
    }

    public Date getReach_achiv_send_message() {
        return reach_achiv_send_message;
    }

    public void setReach_achiv_send_message(Date reach_achiv_send_message) {
        this.reach_achiv_send_message = reach_achiv_send_message;
    }

    public Date getReach_achiv_quest_5() {
        return reach_achiv_quest_5;
    }

    public void setReach_achiv_quest_5(Date reach_achiv_quest_5) {
        this.reach_achiv_quest_5 = reach_achiv_quest_5;
    }

    public Date getReach_achiv_quest_10() {
        return reach_achiv_quest_10;
    }

    public void setReach_achiv_quest_10(Date reach_achiv_quest_10) {
        this.reach_achiv_quest_10 = reach_achiv_quest_10;
    }

    public Date getReach_achiv_manuts_sisop() {
        return reach_achiv_manuts_sisop;
    }

    public void setReach_achiv_manuts_sisop(Date reach_achiv_manuts_sisop) {
        this.reach_achiv_manuts_sisop = reach_achiv_manuts_sisop;
    }

    public Date getReach_achiv_printer() {
        return reach_achiv_printer;
    }

    public void setReach_achiv_printer(Date reach_achiv_printer) {
        this.reach_achiv_printer = reach_achiv_printer;
    }

    public Date getReach_achiv_extensoes() {
        return reach_achiv_extensoes;
    }

    public void setReach_achiv_extensoes(Date reach_achiv_extensoes) {
        this.reach_achiv_extensoes = reach_achiv_extensoes;
    }

    public Date getReach_achiv_monitor() {
        return reach_achiv_monitor;
    }

    public void setReach_achiv_monitor(Date reach_achiv_monitor) {
        this.reach_achiv_monitor = reach_achiv_monitor;
    }

    public Date getReach_achiv_conectores() {
        return reach_achiv_conectores;
    }

    public void setReach_achiv_conectores(Date reach_achiv_conectores) {
        this.reach_achiv_conectores = reach_achiv_conectores;
    }

    public Date getReach_achiv_cloud() {
        return reach_achiv_cloud;
    }

    public void setReach_achiv_cloud(Date reach_achiv_cloud) {
        this.reach_achiv_cloud = reach_achiv_cloud;
    }

    public Date getReach_achiv_database() {
        return reach_achiv_database;
    }

    public void setReach_achiv_database(Date reach_achiv_database) {
        this.reach_achiv_database = reach_achiv_database;
    }

    public Date getReach_achiv_rede() {
        return reach_achiv_rede;
    }

    public void setReach_achiv_rede(Date reach_achiv_rede) {
        this.reach_achiv_rede = reach_achiv_rede;
    }

    public Date getReach_achiv_server() {
        return reach_achiv_server;
    }

    public void setReach_achiv_server(Date reach_achiv_server) {
        this.reach_achiv_server = reach_achiv_server;
    }

    public Date getReach_achiv_armazenamento() {
        return reach_achiv_armazenamento;
    }

    public void setReach_achiv_armazenamento(Date reach_achiv_armazenamento) {
        this.reach_achiv_armazenamento = reach_achiv_armazenamento;
    }

    public Date getReach_achiv_semfio() {
        return reach_achiv_semfio;
    }

    public void setReach_achiv_semfio(Date reach_achiv_semfio) {
        this.reach_achiv_semfio = reach_achiv_semfio;
    }

    public Date getReach_achiv_perifericos() {
        return reach_achiv_perifericos;
    }

    public void setReach_achiv_perifericos(Date reach_achiv_perifericos) {
        this.reach_achiv_perifericos = reach_achiv_perifericos;
    }

    /**
     * Last of the twenty-two flag/date pairs. This class holds no list or map of achievements, so
     * a new one needs a boolean field, a Date field and four accessors following this pattern.
     */
    public Date getReach_achiv_cftv() {
        return reach_achiv_cftv;
    }

    public void setReach_achiv_cftv(Date reach_achiv_cftv) {
        this.reach_achiv_cftv = reach_achiv_cftv;
    }
}
