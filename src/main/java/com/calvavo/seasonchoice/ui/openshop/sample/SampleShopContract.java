/*
 * Defines the contract for the shop list screen: the view either receives a loaded OpenRes page or
 * is told the load failed.
 */
package com.calvavo.seasonchoice.ui.openshop.sample;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;

public class SampleShopContract {
    interface V extends IFV {
        void setData(OpenRes openRes);

        void loadFailed();
    }

    interface P extends IP {

    }

    interface M extends IM {

    }
}
