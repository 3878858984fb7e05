/*
 * Request bean that carries registration fields (customer name, contact, mobile, password, support
 * code, verification code and Alipay, QQ and WeChat IDs) as strings through plain getters and
 * setters. It has no validation, so every field stays null until its setter is called.
 */
package com.calvavo.seasonchoice.ui.register.bean;

public class RegisterReq {

    /**
     * Field names keep their mixed capitalization, and a field-name-based serializer such as Gson
     * would use them exactly as JSON keys, so renaming a field would change those keys.
     */
    private String SupportCode;
    private String cCusName;
    private String cLinkMan;
    private String cMobile;
    private String Password;
    private String alipayID;
    private String qqID;
    private String wechatID;
    private String VerCode;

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

    public String getcCusName() {
        return cCusName;
    }

    public void setcCusName(String cCusName) {
        this.cCusName = cCusName;
    }

    public String getcLinkMan() {
        return cLinkMan;
    }

    public void setcLinkMan(String cLinkMan) {
        this.cLinkMan = cLinkMan;
    }

    public String getcMobile() {
        return cMobile;
    }

    public void setcMobile(String cMobile) {
        this.cMobile = cMobile;
    }

    public String getVerCode() {
        return VerCode;
    }

    /**
     * Parameter and field differ only by case, so the assignment needs no "this" qualifier.
     */
    public void setVerCode(String verCode) {
        VerCode = verCode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getSupportCode() {
        return SupportCode;
    }

    public void setSupportCode(String supportCode) {
        SupportCode = supportCode;
    }
}
