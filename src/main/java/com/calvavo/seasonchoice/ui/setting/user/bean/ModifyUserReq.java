/*
 * Plain data holder for a name and a support code, each with a getter and setter and null until
 * set.
 */
package com.calvavo.seasonchoice.ui.setting.user.bean;

public class ModifyUserReq {
    private String name;
    private String supportCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupportCode() {
        return supportCode;
    }

    public void setSupportCode(String supportCode) {
        this.supportCode = supportCode;
    }
}
