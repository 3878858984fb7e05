/*
 * Request naming one shop by its code, set through the only setter.
 */
package com.calvavo.seasonchoice.ui.openshop.bean;

public class ShopDetailReq {

    private String shopCode;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
