package com.calvavo.seasonchoice.ui.login.bean;

/**
 * The QQ account data that the sign-in SDK exports as JSON; only the user id is read.
 */
public class QQPlatRes {

    private String userID;

    public String getUserID() {
        return userID;
    }
}
