/*
 * Declares the callbacks the list presenter calls on its view, setData for each page and
 * loadFailed on error, while P and M add nothing to their base interfaces.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;

public class RecommendListContract {
    interface V extends IV {
        void setData(RecommendListRes listRes);

        void loadFailed();
    }

    interface P extends IP {

    }

    interface M extends IM {

    }
}
