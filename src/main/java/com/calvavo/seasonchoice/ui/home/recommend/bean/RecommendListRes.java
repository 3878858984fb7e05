/*
 * Holds one page of inventory items together with the counters that came with it: recordCount, a
 * code string, a page size and a page index. Values pass in and out unchanged through plain
 * accessors. No method checks or derives anything, so the counters and the list size may disagree
 * and nothing here reconciles them.
 */
package com.calvavo.seasonchoice.ui.home.recommend.bean;

import java.util.List;

public class RecommendListRes {

    private int recordCount;
    private String cTCode;
    private int iPageSize;
    private int iPageIndex;
    private List<InventoryListBean> inventoryList;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getCTCode() {
        return cTCode;
    }

    public void setCTCode(String cTCode) {
        this.cTCode = cTCode;
    }

    public int getIPageSize() {
        return iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getIPageIndex() {
        return iPageIndex;
    }

    public void setIPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    /**
     * Returns the stored list object itself, not a copy, so a caller that edits it changes this
     * response too.
     */
    public List<InventoryListBean> getInventoryList() {
        return inventoryList;
    }

    public void setInventoryList(List<InventoryListBean> inventoryList) {
        this.inventoryList = inventoryList;
    }

    /**
     * Every price and count in an item is a String, so a caller must parse it before doing
     * arithmetic and must handle null or non-numeric text itself.
     */
    public static class InventoryListBean {

        private String cInvCode;
        private String cInvName;
        private String iSoldSum;
        private String iPrice;
        private String cTag;
        private String iMarketPrice;
        private String cThumPicture;
        /**
         * iUnitPrice is public and has no accessor pair, so code reads and writes the field
         * directly.
         */
        public String iUnitPrice;

        public String getiSoldSum() {
            return iSoldSum;
        }

        public void setiSoldSum(String iSoldSum) {
            this.iSoldSum = iSoldSum;
        }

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

        public String getCTag() {
            return cTag;
        }

        public void setCTag(String cTag) {
            this.cTag = cTag;
        }
    }
}
