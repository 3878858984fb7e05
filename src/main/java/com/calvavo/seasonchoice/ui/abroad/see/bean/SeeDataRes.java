/*
 * Payload for one item's detail, wrapped in gobalWatch; like BuyDataRes's item but with no code,
 * sale price, counts or status, only estimatedPrice.
 */
package com.calvavo.seasonchoice.ui.abroad.see.bean;

import java.util.List;

public class SeeDataRes {

    /**
     * Stays null unless the payload fills it.
     */
    private GobalWatchBean gobalWatch;

    public GobalWatchBean getGobalWatch() {
        return gobalWatch;
    }

    public static class GobalWatchBean {

        private String gwName;
        private String regionName;
        private String brand;
        private String describe;
        private String cInvStd;
        private String unit;
        private String validity;
        private String estimatedPrice;
        private String cover;
        /**
         * Picture addresses; null when not filled, so guard before binding them.
         */
        private List<String> picturesList;

        public String getGwName() {
            return gwName;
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
         * The accessor is getCInvStd here, unlike BuyDataRes's getcInvStd.
         */
        public String getCInvStd() {
            return cInvStd;
        }

        public String getUnit() {
            return unit;
        }

        public String getValidity() {
            return validity;
        }

        public String getEstimatedPrice() {
            return estimatedPrice;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getPicturesList() {
            return picturesList;
        }
    }
}
