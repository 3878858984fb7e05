/*
 * Request carrying a login type and a mobile number, both text, written only through setters.
 */
package com.calvavo.seasonchoice.ui.register.bean;

public class VercodeReq {

    private String logintype;
    private String cMobile;

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setcMobile(String cMobile) {
        this.cMobile = cMobile;
    }
}
