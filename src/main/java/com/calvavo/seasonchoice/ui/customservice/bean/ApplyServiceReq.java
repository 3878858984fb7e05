/*
 * Request body for an after-sales application: the soCode, a description, a contact name and a
 * mobile, all strings.
 */
package com.calvavo.seasonchoice.ui.customservice.bean;

public class ApplyServiceReq {

    private String soCode;
    private String description;
    private String linkman;
    private String mobile;

    public void setSoCode(String soCode) {
        this.soCode = soCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Spelled linkman here but linkMan in CSDetailRes.
     */
    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
