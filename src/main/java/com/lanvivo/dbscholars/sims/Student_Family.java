/*
 * Holds one student's details as nine strings: id, name, FNAME, class, section, roll number,
 * group, SS_NAME and a password, each with a plain getter and setter. No value is checked or
 * converted, so ids and roll numbers stay text and null is stored as given.
 */
package com.lanvivo.dbscholars.sims;

public class Student_Family {
    /**
     * Kept as a String, unlike the Integer ids of Student_Class, so leading zeros and non-digit
     * ids survive unchanged.
     */
    private String STD_ID;
    private String STD_NAME;
    private String FNAME;
    private String CLASS_NAME;
    private String CLASS_SECTION;
    private String CLASS_ROLL_NO;
    private String GROUP_NAME;
    private String SS_NAME;
    /**
     * Stored as plain text and returned unchanged by getSTD_PASSWORD.
     */
    private String STD_PASSWORD;

    public String getSTD_PASSWORD()
    {
        return STD_PASSWORD;
    }
    public void setSTD_PASSWORD(String val)
    {
        this.STD_PASSWORD = val;
    }

    public String getSS_NAME()
    {
        return SS_NAME;
    }
    public void setSS_NAME(String val)
    {
        this.SS_NAME = val;
    }
    public String getSTD_ID()
    {
        return STD_ID;
    }
    public void setSTD_ID(String val)
    {
        this.STD_ID = val;
    }
    public String getSTD_NAME()
    {
        return STD_NAME;
    }
    public void setSTD_NAME(String val)
    {
        this.STD_NAME = val;
    }
    public String getFNAME()
    {
        return FNAME;
    }
    public void setFNAME(String val)
    {
        this.FNAME = val;
    }
    public String getGROUP_NAME()
    {
        return GROUP_NAME;
    }
    public void setGROUP_NAME(String val)
    {
        this.GROUP_NAME = val;
    }
    public String getCLASS_NAME()
    {
        return CLASS_NAME;
    }
    public void setCLASS_NAME(String val)
    {
        this.CLASS_NAME = val;
    }
    public String getCLASS_SECTION()
    {
        return CLASS_SECTION;
    }
    public void setCLASS_SECTION(String val)
    {
        this.CLASS_SECTION = val;
    }
    public String getCLASS_ROLL_NO()
    {
        return CLASS_ROLL_NO;
    }
    public void setCLASS_ROLL_NO(String val)
    {
        this.CLASS_ROLL_NO = val;
    }
}
