/*
 * Holds a page of shops: a record count plus each shop's code, name and cover, all read through
 * getters only.
 */
package com.calvavo.seasonchoice.ui.home.open.bean;

import java.util.List;

public class OpenRes {

    /**
     * Stays 0 if the payload omits it, since an int field defaults to zero.
     */
    private int recordCount;
    private List<ShopListBean> shopList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public static class ShopListBean {

        private String shopCode;
        private String shopName;
        private String cCover;

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCCover() {
            return cCover;
        }
    }
}
