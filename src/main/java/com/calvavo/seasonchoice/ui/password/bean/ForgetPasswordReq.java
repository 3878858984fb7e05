/*
 * Holds the two string values of a forgot-password request, a mobile number and a verification
 * code, each with a plain getter and setter.
 */
package com.calvavo.seasonchoice.ui.password.bean;

public class ForgetPasswordReq {
    /**
     * cMobile
     */
    private String cMobile;
    /**
     * VerCode
     */
    private String VerCode;

    public String getcMobile() {
        return cMobile;
    }

    public void setcMobile(String cMobile) {
        this.cMobile = cMobile;
    }

    public String getVerCode() {
        return VerCode;
    }

    public void setVerCode(String verCode) {
        VerCode = verCode;
    }
}
