/*
 * Model for the shop-opening screen; it holds no state or behavior.
 */
package com.calvavo.seasonchoice.ui.openshop;

public class OpenShopM implements OpenShopContract.M{
    public OpenShopM() {
    }

}
