/*
 * Holds a wish-list response as plain getter and setter data: a record count plus a list of
 * entries, each carrying a code, a name and a wish ID. The count and the list are set separately,
 * so nothing ties recordCount to the list's size, and the list stays null until it is set.
 */
package com.calvavo.seasonchoice.ui.wish.bean;

import java.util.List;

public class SeeWishRes {

    private int recordCount;
    private List<WishListBean> wishList;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<WishListBean> getWishList() {
        return wishList;
    }

    public void setWishList(List<WishListBean> wishList) {
        this.wishList = wishList;
    }

    /**
     * Static nested, so entries can be created without an enclosing SeeWishRes instance.
     */
    public static class WishListBean {

        private String gwCode;
        private String gwName;
        private String wishID;

        public String getWishID() {
            return wishID;
        }

        public void setWishID(String wishID) {
            this.wishID = wishID;
        }

        public String getGwCode() {
            return gwCode;
        }

        public void setGwCode(String gwCode) {
            this.gwCode = gwCode;
        }

        public String getGwName() {
            return gwName;
        }

        public void setGwName(String gwName) {
            this.gwName = gwName;
        }

    }
}
