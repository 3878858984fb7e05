/*
 * Request carrying one address: id, linkman, mobile, province, city, district and address text,
 * all written only through setters.
 */
package com.calvavo.seasonchoice.ui.setting.address.bean;

public class AddAddresReq {

    /**
     * Uses the same field names as AddressRes.AddressListBean except for the default value, which
     * this request does not have.
     */
    private String addrID;
    private String linkman;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;

    public void setAddrID(String addrID) {
        this.addrID = addrID;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
