/*
 * Declares the view, model and presenter roles for the service list screen; the view receives
 * either a loaded page or a load failure.
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListRes;

public class CSListContract {
    interface V extends IV {
        void setData(CSListRes res);

        void loadFailed();
    }

    interface M extends IM {

    }

    interface P extends IP {
    }
}
