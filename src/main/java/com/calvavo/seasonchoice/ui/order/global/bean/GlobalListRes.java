/*
 * Holds one page of orders: a record count and, for each order, its code, status, pay way, pay
 * amount, express code and one item's picture, name and quantity.
 */
package com.calvavo.seasonchoice.ui.order.global.bean;

import java.util.List;

public class GlobalListRes {

    private int recordCount;
    private List<OrdersListBean> ordersList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<OrdersListBean> getOrdersList() {
        return ordersList;
    }

    /**
     * Unlike OrderListRes.OrdersListBean, each order here carries one item's fields directly
     * rather than a goods list.
     */
    public static class OrdersListBean {

        private String soCode;
        private String status;
        private String payWay;
        private String payAmount;
        private String expressCode;
        private String cPicture;
        private String gbName;
        private String iQuantity;

        public String getSoCode() {
            return soCode;
        }

        public String getStatus() {
            return status;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getCPicture() {
            return cPicture;
        }

        public String getGbName() {
            return gbName;
        }

        public String getIQuantity() {
            return iQuantity;
        }
    }
}
