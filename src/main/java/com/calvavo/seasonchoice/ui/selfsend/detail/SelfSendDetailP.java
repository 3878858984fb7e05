/*
 * Presenter for the self-send order detail screen. Each public method wraps an order code in a
 * request bean and asks SelfSendDetailM for the matching Observable. It then unwraps the response
 * with ApiFunction, binds the stream to the view's lifecycle and reports the result back to the
 * view. The view passed to the constructor is held for the presenter's lifetime and receives every
 * callback.
 */
package com.calvavo.seasonchoice.ui.selfsend.detail;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailReq;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SelfSendDetailP implements SelfSendDetailContract.P {

    private SelfSendDetailContract.V mView;
    private SelfSendDetailM mM;

    /**
     * The model is created here, so each presenter owns its own SelfSendDetailM.
     */
    public SelfSendDetailP(SelfSendDetailContract.V mView) {
        this.mView = mView;
        this.mM = new SelfSendDetailM();
    }

    public void getOrderDetail(String soCode) {
        OrderDetailReq req = new OrderDetailReq();
        req.setSoCode(soCode);

        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so setData is
        // not called after that. Only onNext is overridden, so any failure goes to ApiSubscriber's
        // default handling.
        mM.getOrderDetail(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<OrderDetailRes>() {
                    @Override
                    public void onNext(OrderDetailRes orderDetailRes) {
                        mView.setData(orderDetailRes);
                    }
                });
    }

    public void cancleOrder(String soCode) {
        OrderOperateReq req = new OrderOperateReq();
        req.setSoCode(soCode);

        // The raw ApiFunction makes onNext receive an untyped Object, which is ignored: the
        // arrival of any value alone signals success.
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

    public void deleOrder(String soCode) {
        OrderOperateReq req = new OrderOperateReq();
        req.setSoCode(soCode);

        // Follows the same flow as cancleOrder, with deleSuccess as the view callback.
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

    public void confirmOrder(String soCode) {
        OrderOperateReq req = new OrderOperateReq();
        req.setSoCode(soCode);

        // confirmSuccess is reported only once the model call emits, and no response data is
        // passed to the view.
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
