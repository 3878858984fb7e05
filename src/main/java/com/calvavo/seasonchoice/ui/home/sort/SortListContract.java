package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListRes;

/**
 * The view adds setData and loadFailed. The presenter and model contracts add nothing beyond IP
 * and IM.
 */
public class SortListContract {
    interface V extends IV {
        void setData(SortListRes sortListRes);

        void loadFailed();
    }

    interface M extends IM {
    }

    interface P extends IP {
    }
}
