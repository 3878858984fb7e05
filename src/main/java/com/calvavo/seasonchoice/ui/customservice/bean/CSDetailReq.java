/*
 * Carries one aftersales identifier as a request body, read and written through a plain getter and
 * setter.
 */
package com.calvavo.seasonchoice.ui.customservice.bean;

public class CSDetailReq {
    private String aftersalesID;//查询详情时填写

    public String getAftersalesID() {
        return aftersalesID;
    }

    public void setAftersalesID(String aftersalesID) {
        this.aftersalesID = aftersalesID;
    }
}
