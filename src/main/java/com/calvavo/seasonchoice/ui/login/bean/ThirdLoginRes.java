/*
 * Result of a third-party sign-in: a token and a mobile number, the same two fields as LoginRes.
 */
package com.calvavo.seasonchoice.ui.login.bean;

public class ThirdLoginRes {

    private String token;
    private String cMobile;

    public String getToken() {
        return token;
    }

    public String getcMobile() {
        return cMobile;
    }
}
