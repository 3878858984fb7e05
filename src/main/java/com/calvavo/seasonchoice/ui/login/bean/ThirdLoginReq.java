/*
 * Carries three string identifiers, wechatID, alipayID and qqID, each with a plain getter and
 * setter; nothing checks that exactly one is set.
 */
package com.calvavo.seasonchoice.ui.login.bean;

public class ThirdLoginReq {
    private String wechatID;
    private String alipayID;
    private String qqID;

    public String getWechatID() {
        return wechatID;
    }

    public void setWechatID(String wechatID) {
        this.wechatID = wechatID;
    }

    public String getAlipayID() {
        return alipayID;
    }

    public void setAlipayID(String alipayID) {
        this.alipayID = alipayID;
    }

    public String getQqID() {
        return qqID;
    }

    public void setQqID(String qqID) {
        this.qqID = qqID;
    }
}
