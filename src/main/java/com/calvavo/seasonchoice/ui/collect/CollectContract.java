package com.calvavo.seasonchoice.ui.collect;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.collect.bean.CollectRes;

public class CollectContract {

    /**
     * M and P add nothing beyond IM and IP.
     */
    interface M extends IM {

    }

    interface V extends IV {

        /**
         * Receives each successfully unwrapped collection response.
         */
        void setData(CollectRes collectRes);

        /**
         * The request failed: ends the refresh or load-more it belongs to.
         */
        void loadFailed();
    }

    interface P extends IP {

    }
}
