/*
 * Declares the interfaces for the goods sort screen; as in the country contract, only the view
 * adds setData, which takes a loaded SortContentRes.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;

public class GoodsSortContract {

    interface M extends IM {

    }

    interface V extends IFV {
        void setData(SortContentRes sortContentRes);

    }

    interface P extends IP {

    }
}
