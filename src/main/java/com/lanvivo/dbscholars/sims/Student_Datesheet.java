/*
 * Holds one exam timetable entry: subject name, paper date and start and end times, all kept as
 * strings with plain getters and setters and no checks.
 */
package com.lanvivo.dbscholars.sims;

public class Student_Datesheet {
    private String SUB_NAME;
    private String PAPER_DATE;
    /**
     * Times are plain text, so nothing makes FROM_TIME come before TO_TIME.
     */
    private String FROM_TIME;
    private String TO_TIME;

    public String getSUB_NAME()
    {
        return SUB_NAME;
    }
    public void setSUB_NAME(String val)
    {
        this.SUB_NAME = val;
    }
    public String getPAPER_DATE()
    {
        return PAPER_DATE;
    }
    public void setPAPER_DATE(String val)
    {
        this.PAPER_DATE = val;
    }
    public String getFROM_TIME()
    {
        return FROM_TIME;
    }
    public void setFROM_TIME(String val)
    {
        this.FROM_TIME = val;
    }
    public String getTO_TIME()
    {
        return TO_TIME;
    }
    public void setTO_TIME(String val)
    {
        this.TO_TIME = val;
    }
}
