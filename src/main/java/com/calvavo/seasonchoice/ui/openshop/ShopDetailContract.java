/*
 * Declares the MVP roles for the shop detail screen; only the view adds a method, setData, which
 * receives the loaded shop.
 */
package com.calvavo.seasonchoice.ui.openshop;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.openshop.bean.ShopDetailRes;

public class ShopDetailContract {

    interface V extends IV{
        void setData(ShopDetailRes shopDetailRes);
    }
    interface M extends IM{}
    interface P extends IP{}
}
