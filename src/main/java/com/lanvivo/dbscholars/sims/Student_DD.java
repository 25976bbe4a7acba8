package com.lanvivo.dbscholars.sims;

/**
 * Plain holder of three strings: a diary entry's subject name, date and assignment.
 */
public class Student_DD {
private String SUB_NAME;
private String SD_DATE;
private String SD_ASSIG;
    public String getSUB_NAME(){
        return SUB_NAME;
    }
    public void setSUB_NAME(String val){
        this.SUB_NAME=val;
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
