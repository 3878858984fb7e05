/*
 * Groups the view, presenter and model interfaces for the shop list screen. The presenter and
 * model add nothing to their base interfaces.
 */
package com.calvavo.seasonchoice.ui.home.open;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;

public class OpenContract {

    /**
     * The presenter reports back through these two callbacks: one with a loaded page, one when a
     * request fails.
     */
    interface V extends IFV {
        void setData(OpenRes openRes);

        void loadFailed();
    }

    interface P extends IP {
    }

    interface M extends IM {
    }
}
