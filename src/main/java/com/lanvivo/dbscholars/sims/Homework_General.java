/*
 * Plain data holder for one item's SN_SUBJECT, SN_DATE and MESSAGE_DTL strings, filled through
 * setters after the empty constructor. Each field stays null until its setter is called.
 */
package com.lanvivo.dbscholars.sims;

public class Homework_General {
    private String SN_SUBJECT;
    private String SN_DATE;
    private String MESSAGE_DTL;

    public Homework_General(){

    }

    public String getSN_SUBJECT() {
        return SN_SUBJECT;
    }

    public void setSN_SUBJECT(String SN_SUBJECT) {

        this.SN_SUBJECT = SN_SUBJECT;
    }

    public String getSN_DATE() {
        return SN_DATE;
    }

    public void setSN_DATE(String SN_DATE) {

        this.SN_DATE = SN_DATE;
    }

    public String getMESSAGE_DTL() {
        return MESSAGE_DTL;
    }

    public void setMESSAGE_DTL(String MESSAGE_DTL) {
        this. MESSAGE_DTL = MESSAGE_DTL;
    }

}
