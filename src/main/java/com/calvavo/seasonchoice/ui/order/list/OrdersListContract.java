package com.calvavo.seasonchoice.ui.order.list;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes;

/**
 * Contract between the order-list view and its presenter. M and P add nothing to their base
 * interfaces.
 */
public class OrdersListContract {

    interface M extends IM {
    }

    /**
     * The presenter calls each method but loadFailed from onNext, after the response has passed
     * ApiFunction.
     */
    interface V extends IV {

        /**
         * 加载订单列表
         * @param orderListRes
         */
        void setData(OrderListRes orderListRes);

        /**
         * 取消订单成功
         */
        void cancleSuccess();

        /**
         * 删除订单成功
         */
        void deleSuccess();

        /**
         * 确认订单成功
         */
        void confirmSuccess();

        /**
         * A page of the list failed to load.
         */
        void loadFailed();
    }

    interface P extends IP {

    }
}
