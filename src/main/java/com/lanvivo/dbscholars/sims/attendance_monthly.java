/*
 * Holds one row of monthly attendance: a date plus its morning and evening marks. All three are
 * stored exactly as the server returned them as strings, and are set and read through plain
 * accessors.
 */
package com.lanvivo.dbscholars.sims;

public class attendance_monthly {
    private String ATT_DATE;
    private String MORNING_ATT;
    private String EVENING_ATT;

    public String getATT_DATE() {
        return ATT_DATE;
    }

    public void setATT_DATE(String ATT_DATE) {
        this.ATT_DATE = ATT_DATE;
    }

    public String getMORNING_ATT() {
        return MORNING_ATT;
    }

    public void setMORNING_ATT(String MORNING_ATT) {this.MORNING_ATT = MORNING_ATT;}

    public String getEVENING_ATT() {
        return EVENING_ATT;
    }

    public void setEVENING_ATT(String EVENING_ATT) {
        this.EVENING_ATT = EVENING_ATT;
    }
}
