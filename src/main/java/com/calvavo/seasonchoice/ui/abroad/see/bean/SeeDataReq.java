/*
 * Holds one gwCode string, read and written through plain accessors.
 */
package com.calvavo.seasonchoice.ui.abroad.see.bean;

public class SeeDataReq {
    private String gwCode;

    public String getGwCode() {
        return gwCode;
    }

    public void setGwCode(String gwCode) {
        this.gwCode = gwCode;
    }
}
