/*
 * Response listing wishes as rows holding only wishID and name; WishDetailRes holds the rest of
 * one wish.
 */
package com.calvavo.seasonchoice.ui.wish.bean;

import java.util.List;

public class WishRes {

    private List<WishListBean> wishList;

    public List<WishListBean> getWishList() {
        return wishList;
    }

    public static class WishListBean {

        private String wishID;
        private String name;

        public String getWishID() {
            return wishID;
        }

        public String getName() {
            return name;
        }
    }
}
