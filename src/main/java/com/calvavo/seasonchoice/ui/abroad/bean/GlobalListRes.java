/*
 * Payload of a region page holding two item lists, gbList and gwList, plus recordCount. The two
 * bean types share describe, unit and cover but differ in price: GbListBean has iPrice with
 * minimum, tag and counts, while GwListBean has only an estimatedPrice.
 */
package com.calvavo.seasonchoice.ui.abroad.bean;

import java.util.List;

public class GlobalListRes {

    /**
     * The only numeric field; being an int, it is 0 when not filled.
     */
    private int recordCount;
    /**
     * Both lists stay null unless filled, so check before iterating.
     */
    private List<GbListBean> gbList;
    private List<GwListBean> gwList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<GbListBean> getGbList() {
        return gbList;
    }

    public List<GwListBean> getGwList() {
        return gwList;
    }

    public static class GbListBean {

        private String gbCode;
        private String gbName;
        private String describe;
        /**
         * Prices and counts are strings; callers must parse them before doing arithmetic.
         */
        private String iPrice;
        private String unit;
        private String minimum;
        private String tag;
        private String total;
        private String sold;
        private String count;
        private String cover;

        public String getGbCode() {
            return gbCode;
        }

        public String getGbName() {
            return gbName;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * The accessor is getIPrice for the iPrice field.
         */
        public String getIPrice() {
            return iPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getTag() {
            return tag;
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
    }

    public static class GwListBean {

        private String gwCode;
        private String gwName;
        private String describe;
        /**
         * An estimate rather than a sale price; this bean carries no stock or sale counts.
         */
        private String estimatedPrice;
        private String unit;
        private String cover;

        public String getGwCode() {
            return gwCode;
        }

        public String getGwName() {
            return gwName;
        }

        public String getDescribe() {
            return describe;
        }

        public String getEstimatedPrice() {
            return estimatedPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getCover() {
            return cover;
        }
    }
}
