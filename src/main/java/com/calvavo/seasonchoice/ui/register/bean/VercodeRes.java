/*
 * Response bean holding a mobile number and a VerCode string; its accessors use a capital C
 * (getCMobile), unlike RegisterReq.
 */
package com.calvavo.seasonchoice.ui.register.bean;

public class VercodeRes {

    private String cMobile;
    private String VerCode;

    public String getCMobile() {
        return cMobile;
    }

    public void setCMobile(String cMobile) {
        this.cMobile = cMobile;
    }

    public String getVerCode() {
        return VerCode;
    }

    public void setVerCode(String VerCode) {
        this.VerCode = VerCode;
    }
}
