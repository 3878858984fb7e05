/*
 * Carries one password string for a reset request, with a plain getter and setter.
 */
package com.calvavo.seasonchoice.ui.password.bean;

public class ResetPasswordReq {
    private String Password;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
