/*
 * Holds one ledger row for a month: a title, a text note and three boxed integer amounts. Nothing
 * here derives the balance from the other two amounts; each value is stored exactly as given.
 */
package com.lanvivo.dbscholars.sims;

public class Student_Fee_ledger {

    private String MON_TITLE;
    private String TXT;
    /**
     * Amounts may be null, and auto-unboxing a null one into an int throws NullPointerException.
     */
    private Integer PAID_AMOUNT;
    private Integer TOTAL_FEE;
    private Integer BALANCE_AMT;

    public String getMON_TITLE() {
        return MON_TITLE;
    }

    public void setMON_TITLE(String MON_TITLE) {
        this.MON_TITLE = MON_TITLE;
    }

    public String getTXT() {
        return TXT;
    }

    public void setTXT(String TXT) {
        this.TXT = TXT;
    }

    public Integer getPAID_AMOUNT() {
        return PAID_AMOUNT;
    }

    public void setPAID_AMOUNT(Integer PAID_AMOUNT) {
        this.PAID_AMOUNT = PAID_AMOUNT;
    }

    public Integer getTOTAL_FEE() {
        return TOTAL_FEE;
    }

    public void setTOTAL_FEE(Integer TOTAL_FEE) {
        this.TOTAL_FEE = TOTAL_FEE;
    }

    public Integer getBALANCE_AMT() {
        return BALANCE_AMT;
    }

    public void setBALANCE_AMT(Integer BALANCE_AMT) {
        this.BALANCE_AMT = BALANCE_AMT;
    }
}
