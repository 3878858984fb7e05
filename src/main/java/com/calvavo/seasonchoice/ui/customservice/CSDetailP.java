/*
 * Loads an after-sales detail for the view. ApiFunction unwraps the model's response, the
 * subscription is bound to the activity's lifetime, and each delivered result goes to setData.
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.customservice.bean.CSDetailRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CSDetailP implements CSDetailContract.P {
    private CSDetailContract.V mView;
    private CSDetailM mM;

    public CSDetailP(CSDetailContract.V mView) {
        this.mView = mView;
        mM = new CSDetailM();
    }

    public void getCSDetail(String afterSalesID) {
        mM.getCSDetail(afterSalesID)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<CSDetailRes>() {
                    @Override
                    public void onNext(CSDetailRes csDetailRes) {
                        mView.setData(csDetailRes);
                    }
                });
    }
}
