/*
 * Links the commit view to the model: each method starts a request, unwraps the BaseRes with
 * ApiFunction, ties the stream to the activity's lifetime and passes a successful result to the
 * view. getSelfSendCommitData feeds setData, and commitOrder sends with ID "0420" and then calls
 * commitSuccess.
 */
package com.calvavo.seasonchoice.ui.selfsend.commit;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrderReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CommitSelfSendP implements CommitSelfSendContract.P {
    private CommitSelfSendContract.V mView;
    private CommitSelfSendM mM;

    public CommitSelfSendP(CommitSelfSendContract.V view) {
        mView = view;
        mM = new CommitSelfSendM();
    }

    public void getSelfSendCommitData(CommitSelfSendReq req) {
        mM.getSelfSendCommitData(req)
                .map(new ApiFunction<CommitSelfSendRes>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<CommitSelfSendRes>() {
                    @Override
                    public void onNext(CommitSelfSendRes commitSelfSendRes) {
                        // Only success is handled here; any other outcome is left to
                        // ApiSubscriber.
                        mView.setData(commitSelfSendRes);
                    }
                });
    }

    public void commitOrder(CommitOrderReq req) {
        mM.commitOrder(req, "0420")
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.commitSuccess();
                    }
                });
    }
}
