/*
 * Request body with a wish's seven text fields, set one by one with no getters. CommitWishP sends
 * it along with the photo parts, and WishDetailRes.WishBean has getters for the same seven names.
 */
package com.calvavo.seasonchoice.ui.wish.commit.bean;

public class CommitWishReq {

    private String name;
    private String country;
    private String brand;
    private String taste;
    private String remark;
    private String linkman;
    private String linktel;

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
    }
}
