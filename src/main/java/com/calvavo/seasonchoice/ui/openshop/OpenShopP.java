/*
 * Presenter for the shop-opening screen; it holds no state or behavior.
 */
package com.calvavo.seasonchoice.ui.openshop;

public class OpenShopP implements OpenShopContract.P{

    public OpenShopP() {

    }
}
