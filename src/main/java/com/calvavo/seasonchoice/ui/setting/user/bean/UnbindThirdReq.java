/*
 * Plain data holder for a single third-party type string, null until set.
 */
package com.calvavo.seasonchoice.ui.setting.user.bean;

public class UnbindThirdReq {
    private String thirdtype;

    public String getThirdtype() {
        return thirdtype;
    }

    public void setThirdtype(String thirdtype) {
        this.thirdtype = thirdtype;
    }
}
