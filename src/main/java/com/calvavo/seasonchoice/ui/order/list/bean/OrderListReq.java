/*
 * Paged order-list request with page index and size plus orderInfo and status values, all strings
 * written only through setters.
 */
package com.calvavo.seasonchoice.ui.order.list.bean;

public class OrderListReq {

    private String iPageIndex;
    private String iPageSize;
    private String orderInfo;
    private String status;

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
