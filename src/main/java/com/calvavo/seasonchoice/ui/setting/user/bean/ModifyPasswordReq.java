/*
 * Request body carrying the old and the new password, set through two setters, with no getters.
 */
package com.calvavo.seasonchoice.ui.setting.user.bean;

public class ModifyPasswordReq {

    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
