/*
 * Holds one subject's result row for an exam: the date, status, subject name, total, passing and
 * obtained marks and a percentage, all stored as strings with plain getters and setters. Because
 * marks are text, comparing obtained marks against passing marks requires parsing by the caller.
 * Nothing here checks that the values are numeric or consistent with each other.
 */
package com.lanvivo.dbscholars.sims;

public class Student_Final {

    private String EXAM_DATE;
    private String STATUS;
    private String SUB_NAME;
    /**
     * Any of these may be null until its setter runs.
     */
    private String TOTAL_MARKS;
    private String PASSING_MARKS;
    private String OBTANIED_MARKS;
    private String PER_AGE;


    public String getSUB_NAME() {
        return SUB_NAME;
    }

    public void setSUB_NAME(String SUB_NAME) {
        this.SUB_NAME = SUB_NAME;
    }

    public String getTOTAL_MARKS() {
        return TOTAL_MARKS;
    }

    public void setTOTAL_MARKS(String TOTAL_MARKS) {
        this.TOTAL_MARKS = TOTAL_MARKS;
    }

    public String getPASSING_MARKS() {
        return PASSING_MARKS;
    }

    public void setPASSING_MARKS(String PASSING_MARKS) {
        this.PASSING_MARKS = PASSING_MARKS;
    }

    public String getOBTANIED_MARKS() {
        return OBTANIED_MARKS;
    }

    public void setOBTANIED_MARKS(String OBTANIED_MARKS) {
        this.OBTANIED_MARKS = OBTANIED_MARKS;
    }

    public String getPER_AGE() {
        return PER_AGE;
    }

    public void setPER_AGE(String PER_AGE) {
        this.PER_AGE = PER_AGE;
    }

    public String getEXAM_DATE() {
        return EXAM_DATE;
    }

    public void setEXAM_DATE(String EXAM_DATE) {
        this.EXAM_DATE = EXAM_DATE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
