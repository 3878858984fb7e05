/*
 * Plain data holder for a mobile number and a verification code, each with a getter and setter and
 * null until set.
 */
package com.calvavo.seasonchoice.ui.setting.user.bean;

public class ModifyTelReq {
    private String cMobile;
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
