/*
 * Connects a MergeSendContract.V to MergeSendM: getMergeSend subscribes to the model's request,
 * unwraps the response with ApiFunction, ties the subscription to the view's lifecycle and passes
 * each result to setData.
 */
package com.calvavo.seasonchoice.ui.mergesend;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.mergesend.bean.MergeSendRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MergeSendP implements MergeSendContract.P {
    private MergeSendContract.V mView;
    private MergeSendM mM;

    public MergeSendP(MergeSendContract.V view) {
        this.mView = view;
        this.mM = new MergeSendM();
    }

    public void getMergeSend() {
        mM.getMergeSend()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<MergeSendRes>() {
                    @Override
                    public void onNext(MergeSendRes mergeSendRes) {
                        mView.setData(mergeSendRes);
                    }
                });
    }
}
