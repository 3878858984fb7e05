/*
 * Holds one page of goods for a class listing: a total record count and, for each item, its code,
 * name, thumbnail, unit price and sold count.
 */
package com.calvavo.seasonchoice.ui.home.sort.bean;

import java.util.List;

public class SortListRes {

    private int recordCount;
    private List<InventoryListBean> inventoryList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<InventoryListBean> getInventoryList() {
        return inventoryList;
    }

    public static class InventoryListBean {

        private String cInvCode;
        private String cInvName;
        private String cThumPicture;
        /**
         * Price and sold count arrive as strings, so any arithmetic or sorting on them needs
         * parsing first.
         */
        private String iUnitPrice;
        private String iSoldSum;

        public String getCInvCode() {
            return cInvCode;
        }

        public String getCInvName() {
            return cInvName;
        }

        public String getCThumPicture() {
            return cThumPicture;
        }

        public String getiUnitPrice() {
            return iUnitPrice;
        }

        public String getiSoldSum() {
            return iSoldSum;
        }
    }
}
