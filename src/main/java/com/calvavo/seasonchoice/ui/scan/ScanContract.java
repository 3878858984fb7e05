/*
 * Declares the scan screen's model, view and presenter interfaces; only the view adds a method,
 * setData, for search results.
 */
package com.calvavo.seasonchoice.ui.scan;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;

public class ScanContract {
    interface M extends IM {
    }

    interface V extends IV {


        void setData(RecommendListRes recommendListRes);
    }

    interface P extends IP {
    }
}
