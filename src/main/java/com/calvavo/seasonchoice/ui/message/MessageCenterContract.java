package com.calvavo.seasonchoice.ui.message;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.message.bean.MessageRes;

/**
 * Contract for the message screen. The view receives one page of messages at a time, or word that
 * the request for it failed.
 */
public class MessageCenterContract {
    interface M extends IM {

    }

    interface V extends IV {
        void setData(MessageRes messageRes);

        /**
         * The request failed: ends the refresh or load-more it belongs to.
         */
        void loadFailed();
    }

    interface P extends IP {

    }
}
