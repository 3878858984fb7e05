/*
 * Holds one page of orders: a record count and, for each order, its code, status, pay and receive
 * way, pay amount, express code and goods, plus a scratch count and a scratch list whose entries
 * each hold their own goods list.
 */
package com.calvavo.seasonchoice.ui.order.list.bean;

import java.util.List;

public class OrderListRes {

    private int recordCount;
    private List<OrdersListBean> ordersList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<OrdersListBean> getOrdersList() {
        return ordersList;
    }

    public static class OrdersListBean {

        private String soCode;
        private String status;
        private String payWay;
        private String receiveWay;
        private String payAmount;
        private String expressCode;
        private List<InventoryListBean> inventoryList;
        /**
         * An int that defaults to 0; nothing in this class ties it to the size of scratchList.
         */
        private int scratchCount;
        private List<ScratchListBean> scratchList;

        public String getSoCode() {
            return soCode;
        }

        public String getStatus() {
            return status;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getReceiveWay() {
            return receiveWay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public List<InventoryListBean> getInventoryList() {
            return inventoryList;
        }

        public int getScratchCount() {
            return scratchCount;
        }

        public List<ScratchListBean> getScratchList() {
            return scratchList;
        }

        /**
         * Has the same fields as the inventory bean in CSListRes but is a separate class, so one
         * cannot be passed where the other is expected.
         */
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

        public static class ScratchListBean {

            /**
             * A public field; inside OrdersListBean the simple name refers to the sibling
             * InventoryListBean above.
             */
            public List<InventoryListBean> inventoryList;
        }
    }
}
