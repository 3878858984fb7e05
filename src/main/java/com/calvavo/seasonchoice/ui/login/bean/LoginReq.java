/*
 * Holds the fields of a login request: a login type, a mobile number, a verification code and a
 * password, each readable and settable through plain accessors that do no checks.
 */
package com.calvavo.seasonchoice.ui.login.bean;

public class LoginReq {
    private String logintype;
    private String cMobile;
    private String VerCode;
    private String Password;

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    /**
     * The accessors keep the field's lower-case c prefix, as getcMobile and setcMobile.
     */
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

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
