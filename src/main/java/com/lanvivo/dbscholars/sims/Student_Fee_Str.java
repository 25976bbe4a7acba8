/*
 * Holds one fee record as a plain bean. Fee amounts and the month title are kept as text, while
 * the enrollment, session, group and class identifiers and DIS are boxed integers. No field is
 * validated or converted, and each getter returns what its setter last stored, or null if it was
 * never set. The identifier fields share their names with the SharedPreferences keys that Tests
 * reads before it posts a request.
 */
package com.lanvivo.dbscholars.sims;

public class Student_Fee_Str {

    /**
     * Fee values are strings, so any arithmetic on them needs parsing by the caller, and a blank
     * or non-numeric value fails at that point rather than here.
     */
    private String MON_TITLE;
    private String ADMISSION_FEE;
    private String MONTHLY_FEE;

    private String MONTHLY_FEE_DIS;
    private String SECURITY_FEE;
    private String OTHER_FEE;
    private String EXAM_FEE;
    private String STATIONARY_FEE;
    /**
     * These Integer fields are boxed, so unboxing one that was never set into an int throws
     * NullPointerException.
     */
    private  Integer STD_CLASS_ENROLL_ID;
    private Integer SS_ID;
    private Integer GROUP_ID;
    private Integer CLASS_ID;
    private Integer DIS;

    public String getMON_TITLE() {

        return MON_TITLE;
    }

    public void setMON_TITLE(String MON_TITLE) {
        this.MON_TITLE = MON_TITLE;
    }

    public String getADMISSION_FEE() {
        return ADMISSION_FEE;
    }

    public void setADMISSION_FEE(String ADMISSION_FEE) {
        this.ADMISSION_FEE = ADMISSION_FEE;
    }

    public String getMONTHLY_FEE() {
        return MONTHLY_FEE;
    }

    public void setMONTHLY_FEE(String MONTHLY_FEE) {
        this.MONTHLY_FEE = MONTHLY_FEE;
    }

    public String getMONTHLY_FEE_DIS() {
        return MONTHLY_FEE_DIS;
    }

    public void setMONTHLY_FEE_DIS(String MONTHLY_FEE_DIS) {
        this.MONTHLY_FEE_DIS = MONTHLY_FEE_DIS;
    }

    public String getSECURITY_FEE() {
        return SECURITY_FEE;
    }

    public void setSECURITY_FEE(String SECURITY_FEE) {
        this.SECURITY_FEE = SECURITY_FEE;
    }

    public String getOTHER_FEE() {
        return OTHER_FEE;
    }

    public void setOTHER_FEE(String OTHER_FEE) {
        this.OTHER_FEE = OTHER_FEE;
    }

    public String getEXAM_FEE() {
        return EXAM_FEE;
    }

    public void setEXAM_FEE(String EXAM_FEE) {
        this.EXAM_FEE = EXAM_FEE;
    }

    public String getSTATIONARY_FEE() {
        return STATIONARY_FEE;
    }

    public void setSTATIONARY_FEE(String STATIONARY_FEE) {
        this.STATIONARY_FEE = STATIONARY_FEE;
    }

    public Integer getSTD_CLASS_ENROLL_ID() {
        return STD_CLASS_ENROLL_ID;
    }

    public void setSTD_CLASS_ENROLL_ID(Integer STD_CLASS_ENROLL_ID) {
        this.STD_CLASS_ENROLL_ID = STD_CLASS_ENROLL_ID;
    }

    public Integer getSS_ID() {
        return SS_ID;
    }

    public void setSS_ID(Integer SS_ID) {
        this.SS_ID = SS_ID;
    }

    public Integer getGROUP_ID() {
        return GROUP_ID;
    }

    public void setGROUP_ID(Integer GROUP_ID) {
        this.GROUP_ID = GROUP_ID;
    }

    public Integer getCLASS_ID() {
        return CLASS_ID;
    }

    public void setCLASS_ID(Integer CLASS_ID) {
        this.CLASS_ID = CLASS_ID;
    }

    public Integer getDIS() {
        return DIS;
    }

    public void setDIS(Integer DIS) {
        this.DIS = DIS;
    }
}
