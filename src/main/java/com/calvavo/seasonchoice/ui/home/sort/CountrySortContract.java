/*
 * Groups the three interfaces for the country sort screen; only the view side adds a method,
 * setData, which receives a loaded SortContentRes.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;

public class CountrySortContract {

    interface M extends IM {

    }

    interface V extends IFV {
        void setData(SortContentRes sortContentRes);
    }

    interface P extends IP {

    }
}
