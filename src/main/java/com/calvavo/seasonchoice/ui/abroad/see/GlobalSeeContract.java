/*
 * Groups this screen's model, presenter and view interfaces; the view receives the loaded detail
 * through setData and a completed submission through commitSuccess.
 */
package com.calvavo.seasonchoice.ui.abroad.see;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.abroad.see.bean.SeeDataRes;

public class GlobalSeeContract {
    interface M extends IM {

    }

    interface P extends IP {

    }

    interface V extends IV {

        void setData(SeeDataRes seeDataRes);
        void commitSuccess();

    }
}
