/*
 * Response of eighteen text fields, each returned as stored by a read-only getter, and null if it
 * was never filled. companyName, companyLinkman, address and linkTel match the fields
 * ImproveCompanyReq sets.
 */
package com.calvavo.seasonchoice.ui.setting.user.bean;

public class UserRes {

    private String name;
    private String mobile;
    private String photo;
    /**
     * Held as a String, not a number, so a caller must parse it before any arithmetic and must
     * allow for null.
     */
    private String unreadNotifyCount;
    private String cusClass;
    /**
     * Also a String rather than a boolean, so callers compare its text, and it can be null.
     */
    private String isSalesman;
    private String companyName;
    private String companyLinkman;
    private String address;
    private String linkTel;
    /**
     * Kept as plain text; this class does not check that it is a well-formed URL.
     */
    private String licenseURL;
    private String supportCode;
    private String supportName;
    private String supportNo;
    private String supportTel;
    private String wechatID;
    private String alipayID;
    private String qqID;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUnreadNotifyCount() {
        return unreadNotifyCount;
    }

    public String getCusClass() {
        return cusClass;
    }

    public String getIsSalesman() {
        return isSalesman;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLinkman() {
        return companyLinkman;
    }

    public String getAddress() {
        return address;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getLicenseURL() {
        return licenseURL;
    }

    public String getSupportCode() {
        return supportCode;
    }

    public String getSupportName() {
        return supportName;
    }

    public String getSupportNo() {
        return supportNo;
    }

    public String getSupportTel() {
        return supportTel;
    }

    public String getWechatID() {
        return wechatID;
    }

    public String getAlipayID() {
        return alipayID;
    }

    public String getQqID() {
        return qqID;
    }
}
