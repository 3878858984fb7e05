/*
 * Drives the order detail screen. Each public method puts the given order code into a request
 * bean, gets the matching call from the model, unwraps the response with ApiFunction, ties the
 * stream to the activity lifecycle and reports success to the view. Every subscription is bound
 * until ActivityEvent.DESTROY, so a result that arrives after the activity is destroyed does not
 * reach the view. Only onNext is overridden here, so this class takes no action of its own on
 * failure, and the view hears only of success.
 */
package com.calvavo.seasonchoice.ui.order.detail;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailReq;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class OrderDetailP implements OrderDetailContract.P {
    /**
     * Set once at construction; it receives the callbacks and also supplies bindUntilEvent, so the
     * view must be the lifecycle source that emits DESTROY.
     */
    private OrderDetailContract.V mView;
    private OrderDetailM mM;

    public OrderDetailP(OrderDetailContract.V mView) {
        this.mView = mView;
        // The model holds no state, so one instance serves every call this presenter makes.
        this.mM = new OrderDetailM();
    }

    /**
     * soCode identifies the order, and type is passed to the model untouched as the request code.
     */
    public void getOrderDetail(String soCode,String type){
        OrderDetailReq req = new OrderDetailReq();
        req.setSoCode(soCode);
        // ApiFunction maps the BaseRes wrapper to the OrderDetailRes that the subscriber receives,
        // as the typed onNext below shows.
        mM.getOrderDetail(req,type)
                .map(new ApiFunction<>())
                .compose(mView.<OrderDetailRes>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<OrderDetailRes>() {
                    @Override
                    public void onNext(OrderDetailRes orderDetailRes) {
                        mView.setData(orderDetailRes);
                    }
                });
    }

    public void cancleOrder(String soCode) {
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        // Raw types are used because the payload is never read: any onNext counts as success.
        mM.cancleOrder(orderOperateReq).map(new ApiFunction()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.cancleSuccess();
                    }
                });
    }

    public void cancleGlobalOrder(String soCode) {
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        mM.cancleGlobalOrder(orderOperateReq).map(new ApiFunction()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Plain and global cancels both end in cancleSuccess, so the view cannot
                        // tell which kind finished; delete and confirm pair up the same way.
                        mView.cancleSuccess();
                    }
                });
    }

    public void deleOrder(String soCode) {
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        mM.deleOrder(orderOperateReq).map(new ApiFunction()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.deleSuccess();
                    }
                });
    }

    public void deleGlobalOrder(String soCode) {
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        mM.deleGlobalOrder(orderOperateReq).map(new ApiFunction()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.deleSuccess();
                    }
                });
    }

    public void confirmOrder(String soCode) {
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        mM.confirmOrder(orderOperateReq).map(new ApiFunction()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.confirmSuccess();
                    }
                });
    }

    public void confirmGlobalOrder(String soCode) {
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        mM.confirmGlobalOrder(orderOperateReq).map(new ApiFunction()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.confirmSuccess();
                    }
                });
    }

}
