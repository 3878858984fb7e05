/*
 * Response holding one wish under wish. WishBean's getters return the seven text fields that
 * CommitWishReq sets, plus the list pictureData, each as stored and null when never filled.
 */
package com.calvavo.seasonchoice.ui.wish.bean;

import java.util.List;

public class WishDetailRes {

    private WishBean wish;

    public WishBean getWish() {
        return wish;
    }

    public static class WishBean {

        private String name;
        private String country;
        private String brand;
        private String taste;
        private String remark;
        /**
         * Can be null or empty, so a caller that indexes into it must check its size first.
         */
        private List<String> pictureData;
        private String linkman;
        private String linktel;

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getBrand() {
            return brand;
        }

        public String getTaste() {
            return taste;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getPictureData() {
            return pictureData;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getLinktel() {
            return linktel;
        }
    }
}
