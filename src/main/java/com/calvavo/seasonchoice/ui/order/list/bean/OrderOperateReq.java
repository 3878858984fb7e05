/*
 * Request bean carrying only the order code that OrderListM serializes for cancel, delete and
 * confirm.
 */
package com.calvavo.seasonchoice.ui.order.list.bean;

public class OrderOperateReq {
    private String soCode;

    public String getSoCode() {
        return soCode;
    }

    public void setSoCode(String soCode) {
        this.soCode = soCode;
    }
}
