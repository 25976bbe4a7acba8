/*
 * Holds one feedback message: who sent or received it, the message text, a timestamp string and a
 * type code.
 */
package com.lanvivo.dbscholars.sims;

public class Student_feedback {

    private String SENDER_RECEIVER;
    private String MESSAGE;
    private String DATE_TIME;
    /**
     * StudentfeedbackAdapter trims and upper-cases this value and colors the row with the accent
     * color when it equals T. It must not be null there.
     */
    private String TYPE;

    public String getSENDER_RECEIVER() {
        return SENDER_RECEIVER;
    }

    public void setSENDER_RECEIVER(String SENDER_RECEIVER) {
        this.SENDER_RECEIVER = SENDER_RECEIVER;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getDATE_TIME() {
        return DATE_TIME;
    }

    public void setDATE_TIME(String DATE_TIME) {
        this.DATE_TIME = DATE_TIME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
