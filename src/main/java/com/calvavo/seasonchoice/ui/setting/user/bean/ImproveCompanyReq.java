/*
 * Request body with four company details, set one by one with no getters. UserRes returns fields
 * of the same four names: companyName, companyLinkman, address and linkTel.
 */
package com.calvavo.seasonchoice.ui.setting.user.bean;

public class ImproveCompanyReq {

    private String companyName;
    private String companyLinkman;
    private String address;
    private String linkTel;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyLinkman(String companyLinkman) {
        this.companyLinkman = companyLinkman;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }
}
