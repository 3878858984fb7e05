/*
 * Builds the after-sales request from the form values and submits it through CustomServiceM under
 * the fixed path "0451".
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.customservice.bean.ApplyServiceReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CustomServiceP implements CustomServiceContract.P {
    private CustomServiceContract.V mView;
    private CustomServiceM mM;

    public CustomServiceP(CustomServiceContract.V view) {
        this.mView = view;
        mM = new CustomServiceM();
    }

    public void applyCustomerService(String soCode, String description, String linkman, String mobile) {
        ApplyServiceReq req = new ApplyServiceReq();
        req.setSoCode(soCode);
        req.setDescription(description);
        req.setLinkman(linkman);
        req.setMobile(mobile);
        // The response passes through ApiFunction, and the subscription ends at activity DESTROY.
        // Any onNext counts as success, and errors are left to ApiSubscriber's own handling, so
        // the form stays open after a failure.
        mM.applyService(req, "0451").map(new ApiFunction()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                mView.applySuccess();
            }
        });
    }
}
