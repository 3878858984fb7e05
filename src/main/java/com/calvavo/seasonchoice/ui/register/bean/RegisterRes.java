/*
 * Registration result: a token and a mobile number, the same two fields as LoginRes.
 */
package com.calvavo.seasonchoice.ui.register.bean;

public class RegisterRes {

    private String token;
    private String cMobile;

    public String getToken() {
        return token;
    }

    public String getcMobile() {
        return cMobile;
    }
}
