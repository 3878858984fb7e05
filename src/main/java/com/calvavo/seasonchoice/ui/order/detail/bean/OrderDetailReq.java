/*
 * Request body that carries only the order code (soCode), set and read through a plain getter and
 * setter.
 */
package com.calvavo.seasonchoice.ui.order.detail.bean;

public class OrderDetailReq {

    private String soCode;

    public String getSoCode() {
        return soCode;
    }

    public void setSoCode(String soCode) {
        this.soCode = soCode;
    }
}
