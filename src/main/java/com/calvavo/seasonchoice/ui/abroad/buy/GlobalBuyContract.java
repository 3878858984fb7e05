/*
 * Groups this screen's view, model and presenter interfaces; only the view adds a method, setData,
 * which the presenter calls with the loaded item.
 */
package com.calvavo.seasonchoice.ui.abroad.buy;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.abroad.buy.bean.BuyDataRes;

public class GlobalBuyContract {
    interface V extends IV {
        void setData(BuyDataRes buyData);
    }

    interface M extends IM {

    }

    interface P extends IP {

    }
}
