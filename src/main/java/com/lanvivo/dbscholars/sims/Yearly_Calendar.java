/*
 * Holds one calendar event as three strings: its date, subject and detail text. Values are stored
 * as given, with no date parsing or validation, and each getter returns null until its setter
 * runs.
 */
package com.lanvivo.dbscholars.sims;

public class Yearly_Calendar {
    private String EVENT_DATE;
    private String EVENT_SUBJECT;
    private String EVENT_DETAIL;

    public String getEVENT_DATE() {
        return EVENT_DATE;
    }

    public void setEVENT_DATE(String EVENT_DATE) {
        this.EVENT_DATE = EVENT_DATE;
    }

    public String getEVENT_SUBJECT() {
        return EVENT_SUBJECT;
    }

    public void setEVENT_SUBJECT(String EVENT_SUBJECT) {
        this.EVENT_SUBJECT = EVENT_SUBJECT;
    }

    public String getEVENT_DETAIL() {
        return EVENT_DETAIL;
    }

    public void setEVENT_DETAIL(String EVENT_DETAIL) {
        this.EVENT_DETAIL = EVENT_DETAIL;
    }
}
