/*
 * Holds a record count, a list of ShoppingCartBean items and salesMinus rows of strings, each
 * reached through plain getters and setters. Every item in shoppingCart is a ShoppingCartBean that
 * keeps its code, name, prices, picture, quantity, attributes and promotion rows as strings or
 * lists of strings. No method here computes or checks anything: values leave exactly as they were
 * set.
 */
package com.calvavo.seasonchoice.ui.shoppingcar.bean;

import java.util.List;

public class ShoppingCarRes {

    /**
     * recordCount : 2
     * shoppingCart : [{"cInvCode":"string","cInvName":"string","iMarketPrice":"string","iPrice":"string","cThumPicture":"string","iQuantity":"string"}]
     */

    private int recordCount;
    /**
     * Nothing here keeps recordCount equal to shoppingCart.size(); the two are set separately, and
     * either list may be null until it is set.
     */
    private List<ShoppingCartBean> shoppingCart;
    /**
     * Each inner list is a raw row of strings; this class gives the rows no fixed length or
     * meaning.
     */
    private List<List<String>> salesMinus;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<List<String>> getSalesMinus() {
        return salesMinus;
    }

    public void setSalesMinus(List<List<String>> salesMinus) {
        this.salesMinus = salesMinus;
    }

    public List<ShoppingCartBean> getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(List<ShoppingCartBean> shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    /**
     * One line item. Prices, quantity and totals are all strings, so any arithmetic on them has to
     * parse the text first and handle a value that is null or not a number.
     */
    public static class ShoppingCartBean {
        /**
         * cInvCode : string
         * cInvName : string
         * iMarketPrice : string
         * iPrice : string
         * cThumPicture : string
         * iQuantity : string
         */

        private String cInvCode;
        private String cInvName;
        private String iMarketPrice;
        private String iPrice;
        private String cThumPicture;
        private String iQuantity;
        private List<String> cAttrs;
        private String iMinus;
        private String iTotal;
        private String iDiscount;
        private String iOrgPrice;

        public String getiOrgPrice() {
            return iOrgPrice;
        }

        public void setiOrgPrice(String iOrgPrice) {
            this.iOrgPrice = iOrgPrice;
        }

        public String getiDiscount() {
            return iDiscount;
        }

        public void setiDiscount(String iDiscount) {
            this.iDiscount = iDiscount;
        }

        public String getiTotal() {
            return iTotal;
        }

        public void setiTotal(String iTotal) {
            this.iTotal = iTotal;
        }

        /**
         * Same raw string-row shape as salesMinus on the outer class.
         */
        private List<List<String>> promotionList;

        public String getiMinus() {
            return iMinus;
        }

        public void setiMinus(String iMinus) {
            this.iMinus = iMinus;
        }

        public List<String> getcAttrs() {
            return cAttrs;
        }

        public void setcAttrs(List<String> cAttrs) {
            this.cAttrs = cAttrs;
        }

        /**
         * Accessors of the first six fields capitalise the letter after get or set (getCInvCode),
         * while the later ones keep it lower case (getiMinus); callers depend on these exact
         * spellings.
         */
        public String getCInvCode() {
            return cInvCode;
        }

        public void setCInvCode(String cInvCode) {
            this.cInvCode = cInvCode;
        }

        public String getCInvName() {
            return cInvName;
        }

        public void setCInvName(String cInvName) {
            this.cInvName = cInvName;
        }

        public String getIMarketPrice() {
            return iMarketPrice;
        }

        public void setIMarketPrice(String iMarketPrice) {
            this.iMarketPrice = iMarketPrice;
        }

        public String getIPrice() {
            return iPrice;
        }

        public void setIPrice(String iPrice) {
            this.iPrice = iPrice;
        }

        public String getCThumPicture() {
            return cThumPicture;
        }

        public void setCThumPicture(String cThumPicture) {
            this.cThumPicture = cThumPicture;
        }

        public String getIQuantity() {
            return iQuantity;
        }

        public void setIQuantity(String iQuantity) {
            this.iQuantity = iQuantity;
        }

        public List<List<String>> getPromotionList() {
            return promotionList;
        }

        public void setPromotionList(List<List<String>> promotionList) {
            this.promotionList = promotionList;
        }

        /**
         * Public flag outside the getter/setter pattern, false on every new instance; nothing in
         * this class reads or changes it.
         */
        public boolean checked = false;
    }
}
