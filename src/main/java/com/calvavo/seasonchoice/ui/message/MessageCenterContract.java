package com.calvavo.seasonchoice.ui.message;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.message.bean.MessageRes;

/**
 * Contract for the message screen. The view only needs to receive one page of messages at a time.
 */
public class MessageCenterContract {
    interface M extends IM {

    }

    interface V extends IV {
        void setData(MessageRes messageRes);
    }

    interface P extends IP {

    }
}
