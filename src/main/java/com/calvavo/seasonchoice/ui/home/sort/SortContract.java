/*
 * Declares the interfaces for the top-level sort screen; the view adds setCateData, which receives
 * the loaded list of category types.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortTypeRes;

public class SortContract {

    interface M extends IM {

    }

    interface V extends IFV {
        void setCateData(SortTypeRes sortTypeRes);
    }

    interface P extends IP {

    }
}
