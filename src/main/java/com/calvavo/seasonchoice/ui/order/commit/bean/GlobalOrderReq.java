/*
 * Request naming one item code, a quantity and a tag, all as text and written only through
 * setters.
 */
package com.calvavo.seasonchoice.ui.order.commit.bean;

public class GlobalOrderReq {

    private String gbCode;
    private String iQuantity;
    private String tag;

    public void setGbCode(String gbCode) {
        this.gbCode = gbCode;
    }

    public void setiQuantity(String iQuantity) {
        this.iQuantity = iQuantity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
