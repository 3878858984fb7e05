/*
 * Declares empty MVP role interfaces for the shop-opening screen, each only extending its base
 * type.
 */
package com.calvavo.seasonchoice.ui.openshop;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class OpenShopContract {
    interface V extends IV{}
    interface M extends IM{}
    interface P extends IP{}
}
