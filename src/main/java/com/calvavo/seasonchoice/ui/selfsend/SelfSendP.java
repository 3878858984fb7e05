/*
 * Connects SelfSendM to the view: getSelfSendReposity subscribes to the model's Observable,
 * unwraps each response with ApiFunction, ties the stream to the activity's lifetime and forwards
 * each result to setData.
 */
package com.calvavo.seasonchoice.ui.selfsend;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.selfsend.bean.SelfSendReposityRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SelfSendP implements SelfSendContract.P {

    private SelfSendContract.V mView;
    private SelfSendM mM;
    
    public SelfSendP(SelfSendContract.V mView) {
        this.mView = mView;
        mM=new SelfSendM();
    }

    public void getSelfSendReposity(){

        mM.getSelfSendReposity()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SelfSendReposityRes>() {
                    @Override
                    public void onNext(SelfSendReposityRes selfSendReposityRes) {
                        mView.setData(selfSendReposityRes);
                    }
                });
    }
}
