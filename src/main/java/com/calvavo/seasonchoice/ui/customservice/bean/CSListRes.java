/*
 * Holds one page of after-sales records: a total count, then for each record its id, order code,
 * status and the goods in it, each good with a name, a thumbnail and attribute texts. There are
 * getters but no setters, so every value is filled from outside, and any list that is never filled
 * stays null.
 */
package com.calvavo.seasonchoice.ui.customservice.bean;

import java.util.List;

public class CSListRes {

    /**
     * Stays 0 when the payload has no count, because int fields default to zero.
     */
    private int recordCount;
    private List<AftersalesListBean> aftersalesList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<AftersalesListBean> getAftersalesList() {
        return aftersalesList;
    }

    public static class AftersalesListBean {

        private String aftersalesID;
        private String soCode;
        private String status;
        private List<InventoryListBean> inventoryList;

        public String getAftersalesID() {
            return aftersalesID;
        }

        public String getSoCode() {
            return soCode;
        }

        public String getStatus() {
            return status;
        }

        public List<InventoryListBean> getInventoryList() {
            return inventoryList;
        }

        public static class InventoryListBean {

            private String cInvName;
            private String cThumPicture;
            private List<String> cAttrs;

            public String getCInvName() {
                return cInvName;
            }

            public String getCThumPicture() {
                return cThumPicture;
            }

            public List<String> getCAttrs() {
                return cAttrs;
            }
        }
    }
}
