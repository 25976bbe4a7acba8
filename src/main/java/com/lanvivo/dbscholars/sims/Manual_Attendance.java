/*
 * Holds one month's attendance figures, each kept as the string read from the server's JSON.
 * ManualAtt creates one per object in the reply's array and fills every field through the setters
 * from the key of the same name.
 */
package com.lanvivo.dbscholars.sims;

public class Manual_Attendance {
    /**
     * The counts are strings, not numbers, so nothing checks that they are numeric, and any
     * arithmetic on them needs parsing first.
     */
    private String MON_TITLE;
    private String PRESENT;
    private String ABSENT;
    private String SICK;
    private String MEDICAL;
    private String LEAVE;
    private String TOTAL_ATT;

    public String getMON_TITLE() {
        return MON_TITLE;
    }

    public void setMON_TITLE(String MON_TITLE) {
        this.MON_TITLE = MON_TITLE;
    }

    public String getPRESENT() {
        return PRESENT;
    }

    public void setPRESENT(String PRESENT) {
        this.PRESENT = PRESENT;
    }

    public String getABSENT() {
        return ABSENT;
    }

    public void setABSENT(String ABSENT) {
        this.ABSENT = ABSENT;
    }

    public String getSICK() {
        return SICK;
    }

    public void setSICK(String SICK) {
        this.SICK = SICK;
    }

    public String getMEDICAL() {
        return MEDICAL;
    }

    public void setMEDICAL(String MEDICAL) {
        this.MEDICAL = MEDICAL;
    }

    public String getLEAVE() {
        return LEAVE;
    }

    public void setLEAVE(String LEAVE) {
        this.LEAVE = LEAVE;
    }

    public String getTOTAL_ATT() {
        return TOTAL_ATT;
    }

    public void setTOTAL_ATT(String TOTAL_ATT) {
        this.TOTAL_ATT = TOTAL_ATT;
    }
}
