/*
 * Groups the view, model and presenter interfaces of the order detail screen; the view gets the
 * loaded detail and one success callback for each order operation.
 */
package com.calvavo.seasonchoice.ui.order.detail;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;

public class OrderDetailContract {

    interface V extends IV {

        void setData(OrderDetailRes data);
        void cancleSuccess();
        void deleSuccess();
        void confirmSuccess();
    }

    interface M extends IM {

    }

    interface P extends IP {

    }

}
