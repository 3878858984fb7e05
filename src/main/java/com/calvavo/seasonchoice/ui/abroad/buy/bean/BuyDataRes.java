/*
 * Payload for one item's detail, wrapped in gobalBuy. Beyond the list item's fields it adds region
 * name, brand, cInvStd, validity, a market price beside iPrice, a status and a list of pictures.
 */
package com.calvavo.seasonchoice.ui.abroad.buy.bean;

import java.util.List;

public class BuyDataRes {

    /**
     * Stays null unless the payload fills it, so check before reading details.
     */
    private GobalBuyBean gobalBuy;

    public GobalBuyBean getGobalBuy() {
        return gobalBuy;
    }

    public static class GobalBuyBean {

        private String gbCode;
        private String gbName;
        private String regionName;
        private String brand;
        private String describe;
        private String cInvStd;
        private String unit;
        private String validity;
        /**
         * iMarketPrice and iPrice are separate strings; nothing here compares or parses them.
         */
        private String iMarketPrice;
        private String iPrice;
        private String minimum;
        private String tag;
        /**
         * status is kept as a raw string; no values are checked here.
         */
        private String status;
        private String total;
        private String sold;
        private String count;
        private String cover;
        /**
         * Picture addresses in payload order; null when not filled.
         */
        private List<String> picturesList;

        public String getGbCode() {
            return gbCode;
        }

        public String getGbName() {
            return gbName;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getBrand() {
            return brand;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * The accessor is spelled getcInvStd here, while SeeDataRes uses getCInvStd.
         */
        public String getcInvStd() {
            return cInvStd;
        }

        public String getUnit() {
            return unit;
        }

        public String getValidity() {
            return validity;
        }

        /**
         * The accessor is getIMarketPrice for the iMarketPrice field.
         */
        public String getIMarketPrice() {
            return iMarketPrice;
        }

        public String getIPrice() {
            return iPrice;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getTag() {
            return tag;
        }

        public String getStatus() {
            return status;
        }

        public String getTotal() {
            return total;
        }

        public String getSold() {
            return sold;
        }

        public String getCount() {
            return count;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getPicturesList() {
            return picturesList;
        }
    }
}
