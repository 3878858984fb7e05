/*
 * Holds a single gbCode string as a request bean with a plain getter and setter.
 */
package com.calvavo.seasonchoice.ui.abroad.buy.bean;

public class BuyDataReq {
    private String gbCode;

    public String getGbCode() {
        return gbCode;
    }

    public void setGbCode(String gbCode) {
        this.gbCode = gbCode;
    }
}
