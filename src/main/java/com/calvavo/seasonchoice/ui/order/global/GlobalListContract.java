package com.calvavo.seasonchoice.ui.order.global;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.order.global.bean.GlobalListRes;

/**
 * Groups the model, view and presenter interfaces for the global order list screen.
 */
public class GlobalListContract {
    interface M extends IM {

    }

    /**
     * Each callback but loadFailed is invoked by the presenter only after its request succeeds.
     */
    interface V extends IV {

        void setData(GlobalListRes data);

        void cancleSuccess();

        void deleSuccess();

        void confirmSuccess();

        void loadFailed();
    }

    interface P extends IP {

    }

}
