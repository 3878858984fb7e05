/*
 * Groups the model, view and presenter interfaces of the after-sales detail screen; the view
 * receives the loaded detail through setData.
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.customservice.bean.CSDetailRes;

public class CSDetailContract {

    interface M extends IM {

    }

    interface V extends IV {

        void setData(CSDetailRes csDetailRes);
    }

    interface P extends IP {

    }
}
