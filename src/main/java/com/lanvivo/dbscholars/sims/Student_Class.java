/*
 * Holds one class enrollment record: group, class and section names, two statuses, the year and
 * remarks as strings, plus four integer ids. Each field has a plain getter and setter with no
 * checks, so any value, including null, is stored and read back unchanged. The string fields are
 * plain text; for example, CURR_YEAR compares as text, not as a number.
 */
package com.lanvivo.dbscholars.sims;

public class Student_Class {
    private String GROUP_NAME;
    private String CLASS_NAME;
    private String CLASS_SECTION;
    private String STD_STATUS;
    private String CLASS_STATUS;
    private String CURR_YEAR;
    /**
     * The ids are boxed Integers, so they stay null until set. Unboxing an unset id into an int
     * throws NullPointerException.
     */
    private Integer STD_CLASS_ENROLL_ID;
    private Integer SS_ID;
    private Integer GROUP_ID;
    private Integer CLASS_ID;
    private String REMARKS;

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
    public String getSTD_STATUS()
    {
        return STD_STATUS;
    }
    public void setSTD_STATUS(String val)
    {
        this.STD_STATUS = val;
    }
    public String getCLASS_STATUS()
    {
        return CLASS_STATUS;
    }
    public void setCLASS_STATUS(String val)
    {
        this.CLASS_STATUS = val;
    }
    public String getCURR_YEAR()
    {
        return CURR_YEAR;
    }
    public void setCURR_YEAR(String val)
    {
        this.CURR_YEAR = val;
    }
    public Integer getSTD_CLASS_ENROLL_ID()
    {
        return STD_CLASS_ENROLL_ID;
    }
    public void setSTD_CLASS_ENROLL_ID(Integer val)
    {
        this.STD_CLASS_ENROLL_ID = val;
    }
    public Integer getSS_ID()
    {
        return SS_ID;
    }
    public void setSS_ID(Integer val)
    {
        this.SS_ID = val;
    }
    public Integer getGROUP_ID()
    {
        return GROUP_ID;
    }
    public void setGROUP_ID(Integer val)
    {
        this.GROUP_ID = val;
    }
    public Integer getCLASS_ID()
    {
        return CLASS_ID;
    }
    public void setCLASS_ID(Integer val)
    {
        this.CLASS_ID = val;
    }
    public String getREMARKS()
    {
        return REMARKS;
    }
    public void setREMARKS(String val)
    {
        this.REMARKS = val;
    }
}
