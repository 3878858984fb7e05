/*
 * Presenter that loads and commits orders for the commit-orders view. Each public method builds a
 * request bean, calls the matching CommitOrdersM method and maps the BaseRes through ApiFunction
 * to get its payload. It binds the stream to the view's lifecycle so the stream ends on DESTROY,
 * and on success hands the result to the view. All four loaders end in setData, so the view cannot
 * tell which one produced the data, while commitOrder ends in commitSuccess. Only onNext is
 * overridden, so any other outcome is left to ApiSubscriber.
 */
package com.calvavo.seasonchoice.ui.order.commit;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrderReq;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersDataReq;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersRes;
import com.calvavo.seasonchoice.ui.order.commit.bean.GlobalOrderReq;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class CommitOrdersP implements CommitOrdersContract.P {
    /**
     * The view also supplies bindUntilEvent, so every request is tied to its lifecycle.
     */
    private CommitOrdersContract.V mView;
    private CommitOrdersM mM;

    public CommitOrdersP(CommitOrdersContract.V view) {
        mView = view;
        mM = new CommitOrdersM();
    }

    /**
     * Loads the screen from a list of cart entries. The String overload below instead reloads from
     * an order code.
     */
    public void getCommitOrdersData(List<String> carts) {
        CommitOrdersDataReq commitOrdersDataReq = new CommitOrdersDataReq();
        commitOrdersDataReq.setInventoryList(carts);

        mM.getCommitOrdersData(commitOrdersDataReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<CommitOrdersRes>() {
                    @Override
                    public void onNext(CommitOrdersRes commitOrdersRes) {
                        mView.setData(commitOrdersRes);
                    }
                });
    }

    /**
     * Calling with a single String rather than a List selects the other server call, which
     * receives the order code as soCode.
     */
    public void getCommitOrdersData(String item) {
        CommitOrderReq req = new CommitOrderReq();
        req.setSoCode(item);

        mM.getCommitOrdersDataAgain(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<CommitOrdersRes>() {
                    @Override
                    public void onNext(CommitOrdersRes commitOrdersRes) {
                        mView.setData(commitOrdersRes);
                    }
                });
    }

    public void commitOrder(CommitOrderReq commitOrderReq, String tag) {
        mM.commitOrder(commitOrderReq, tag)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.commitSuccess();
                    }
                });
    }

    /**
     * The quantity is passed on as the given string. Here the tag goes into the request body,
     * whereas in commitOrder it selects the call.
     */
    public void getGlobalOrderData(String gbCode, String quantity, String tag) {
        GlobalOrderReq globalOrderReq = new GlobalOrderReq();
        globalOrderReq.setGbCode(gbCode);
        globalOrderReq.setiQuantity(quantity);
        globalOrderReq.setTag(tag);

        mM.getGlobalOrdersData(globalOrderReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<CommitOrdersRes>() {
                    @Override
                    public void onNext(CommitOrdersRes commitOrdersRes) {
                        mView.setData(commitOrdersRes);
                    }
                });
    }

    /**
     * The detail of an existing order also feeds setData, so the view renders it the same way as a
     * new order.
     */
    public void getOrderDetail(String soCode) {
        OrderDetailReq req = new OrderDetailReq();
        req.setSoCode(soCode);

        mM.getCommitOrderDetailData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<CommitOrdersRes>() {
                    @Override
                    public void onNext(CommitOrdersRes orderDetailRes) {
                        mView.setData(orderDetailRes);
                    }
                });
    }
}
