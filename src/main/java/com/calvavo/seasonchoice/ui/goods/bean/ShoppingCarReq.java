/*
 * Request naming a goods code and a quantity, both as text; it has only setters, so serialization
 * reads the fields.
 */
package com.calvavo.seasonchoice.ui.goods.bean;

public class ShoppingCarReq {

    private String cInvCode;
    private String iQuantity;

    public void setcInvCode(String cInvCode) {
        this.cInvCode = cInvCode;
    }

    public void setiQuantity(String iQuantity) {
        this.iQuantity = iQuantity;
    }
}
