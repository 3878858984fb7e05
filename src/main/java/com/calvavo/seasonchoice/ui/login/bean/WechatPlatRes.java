package com.calvavo.seasonchoice.ui.login.bean;

/**
 * The WeChat account data that the sign-in SDK exports as JSON; only the user id is read.
 */
public class WechatPlatRes {

    private String userID;

    public String getUserID() {
        return userID;
    }
}
