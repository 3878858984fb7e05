/*
 * Builds request objects for the global order list and for three order actions, hands them to a
 * GlobalListM, and sends the results back to the view it was constructed with. Each chain maps the
 * BaseRes through ApiFunction and binds to the view's lifecycle, so it is disposed on the
 * activity's DESTROY event. It then subscribes with an ApiSubscriber whose onNext calls the
 * matching view callback. Only the list request overrides onError, so only it reports a failure
 * back to the view.
 */
package com.calvavo.seasonchoice.ui.order.global;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.order.global.bean.GlobalListRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class GlobalListP implements GlobalListContract.P {

    private GlobalListContract.V mView;
    private GlobalListM model;

    public GlobalListP (GlobalListContract.V view){
        this.mView = view;
        model = new GlobalListM();
    }

    public void getGlobalOrderList(int index){
        PageReq pageReq = new PageReq();
        // The page index is sent as a string, and the size is fixed at 20; the activity's
        // load-more check multiplies by the same 20, so the two must change together.
        pageReq.setiPageIndex("" + index);
        pageReq.setiPageSize("20");
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so no
        // callback reaches a finished screen.
        model.getGlobalOrderList(pageReq).map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<GlobalListRes>() {
                    @Override
                    public void onNext(GlobalListRes globalListRes) {
                        mView.setData(globalListRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so ApiSubscriber's own error handling still
                        // happens before the view rolls back its paging state.
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }


    public void cancleOrder (String soCode){
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        // No onError override here, so a failed cancel reaches no view callback and the list is
        // not reloaded.
        model.cancleOrder(orderOperateReq).map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.cancleSuccess();
                    }
                });
    }

    public void deleOrder (String soCode){
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        // Same shape as cancleOrder; on success the view reloads from page 0.
        model.deleOrder(orderOperateReq).map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.deleSuccess();
                    }
                });
    }

    public void confirmOrder(String soCode){
        OrderOperateReq orderOperateReq = new OrderOperateReq();
        orderOperateReq.setSoCode(soCode);
        // On success the activity shows a toast and reloads page 0, which refreshes this row's
        // status.
        model.confirmOrder(orderOperateReq).map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.confirmSuccess();
                    }
                });
    }
}
