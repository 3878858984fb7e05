/*
 * Carries a single wish ID as a request value with a plain getter and setter; the ID is null until
 * set.
 */
package com.calvavo.seasonchoice.ui.wish.bean;

public class WishDetailReq {

    private String wishID;

    public String getWishID() {
        return wishID;
    }

    public void setWishID(String wishID) {
        this.wishID = wishID;
    }
}
