/*
 * Groups the detail screen's MVP interfaces. The model and presenter add nothing to their base
 * types; the view receives the loaded order and three action-success callbacks.
 */
package com.calvavo.seasonchoice.ui.selfsend.detail;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;

public class SelfSendDetailContract {
    interface M extends IM {
    }

    interface P extends IP {
    }

    interface V extends IV {
        void cancleSuccess();

        void confirmSuccess();

        void deleSuccess();

        void setData(OrderDetailRes orderDetailRes);
    }
}
