package com.lanvivo.dbscholars.sims;

/**
 * Plain holder of three strings. SUB_ID is a String here, unlike the Integer ids in Student_Class.
 */
public class Student_DD {
private String SUB_ID;
private String SD_DATE;
private String SD_ASSIG;
    public String getSUB_ID(){
        return SUB_ID;
    }
    public void setSUB_ID(String val){
        this.SUB_ID=val;
    }
    public String getSD_DATE(){
        return  SD_DATE;
    }
    public void setSD_DATE(String val){
        this.SD_DATE=val;
    }
    public String getSD_ASSIG(){
        return SD_ASSIG;
    }
    public void setSD_ASSIG(String val){
        this.SD_ASSIG=val;
    }
}
