/*
 * Presenter for the order list. Each public method builds a request bean from its arguments, asks
 * OrderListM for the Observable and unwraps it with ApiFunction. It binds the stream to the view's
 * lifecycle so it stops at DESTROY, then forwards the result to one view callback. The view is
 * held from construction, and the model is created once per presenter. Paged list loads ask for
 * twenty rows; the three order operations carry only the soCode and report success through
 * separate callbacks.
 */
package com.calvavo.seasonchoice.ui.order.list;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListReq;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class OrderListP implements OrdersListContract.P {

    private OrdersListContract.V mView;
    private OrderListM mM;

    public OrderListP(OrdersListContract.V view) {
        mView = view;
        mM = new OrderListM();
    }

    /**
     * 获采购订单列表
     * @param currPage
     */
    public void getOrdersData(int currPage){
        OrderListReq req = new OrderListReq();
        // Page index and size are sent as strings, so for currPage 3 the request carries "3" and
        // "20".
        req.setiPageIndex(String.valueOf(currPage));
        req.setiPageSize("20");

        // ApiFunction maps BaseRes<OrderListRes> to OrderListRes before the subscriber sees it.
        // A failure keeps ApiSubscriber's toast and tells the view the page did not load.
        mM.getOrdersData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<OrderListRes>() {
                    @Override
                    public void onNext(OrderListRes orderListRes) {
                        mView.setData(orderListRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }

    public void searchOrdersData(String orderInfo) {

        OrderListReq req = new OrderListReq();
        // Only the search text is set and no page index or size is given. Unlike the paged loads,
        // a failure here does not call loadFailed; only ApiSubscriber's own onError runs.
        req.setOrderInfo(orderInfo);

        mM.getOrdersData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<OrderListRes>() {
                    @Override
                    public void onNext(OrderListRes orderListRes) {
                        mView.setData(orderListRes);
                    }
                });
    }

    /**
     * 获采购订单列表
     * @param currPage
     * @param status
     */
    public void getOrdersData(int currPage, String status){
        OrderListReq req = new OrderListReq();
        req.setiPageIndex(String.valueOf(currPage));
        req.setiPageSize("20");
        // Works like the paged load above plus a status filter passed through unchanged. Because
        // it shares setData and loadFailed, the view cannot tell which overload answered.
        req.setStatus(status);

        mM.getOrdersData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<OrderListRes>() {
                    @Override
                    public void onNext(OrderListRes orderListRes) {
                        mView.setData(orderListRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }

    /**
     * 取消订单
     * @param soCode
     */
    public void cancleOrder(String soCode) {

        OrderOperateReq req = new OrderOperateReq();
        req.setSoCode(soCode);

        // Raw ApiFunction and ApiSubscriber are used because this BaseRes has no payload type. The
        // value given to onNext is ignored; its arrival alone signals success.
        mM.cancleOrder(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.cancleSuccess();
                    }
                });
    }

    /**
     * 删除订单
     * @param soCode
     */
    public void deleOrder(String soCode) {

        OrderOperateReq req = new OrderOperateReq();
        req.setSoCode(soCode);

        // Delete and confirm follow the same shape as cancel and differ only in the model method
        // and the view callback.
        mM.deleOrder(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.deleSuccess();
                    }
                });
    }


    /**
     * 收货订单
     * @param soCode
     */
    public void confirmOrder(String soCode) {

        OrderOperateReq req = new OrderOperateReq();
        req.setSoCode(soCode);

        mM.confirmOrder(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.confirmSuccess();
                    }
                });
    }
}
