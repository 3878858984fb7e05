/*
 * Each action wraps gwCode in a SeeDataReq, asks the model for an Observable, unwraps the response
 * with ApiFunction and binds the stream to the view's lifecycle before subscribing. Results are
 * handed back to the view only through onNext.
 */
package com.calvavo.seasonchoice.ui.abroad.see;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.abroad.see.bean.SeeDataReq;
import com.calvavo.seasonchoice.ui.abroad.see.bean.SeeDataRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class GlobalSeeP implements GlobalSeeContract.P {
    private GlobalSeeContract.V mView;
    private GlobalSeeM mM;

    public GlobalSeeP(GlobalSeeContract.V mView) {
        this.mView = mView;
        this.mM = new GlobalSeeM();
    }

    public void getSeeDetail(String gwCode) {
        SeeDataReq seeDataReq = new SeeDataReq();
        seeDataReq.setGwCode(gwCode);
        // Binding until DESTROY stops delivery once the activity is destroyed, so setData never
        // touches views that have already been unbound.
        mM.getSeeDetail(seeDataReq)
                .map(new ApiFunction<SeeDataRes>())
                .compose(mView.<SeeDataRes>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SeeDataRes>() {
                    @Override
                    public void onNext(SeeDataRes seeDataRes) {
                        mView.setData(seeDataRes);
                    }
                });
    }

    public void commitGlobalSee(String gwCode) {
        SeeDataReq seeDataReq = new SeeDataReq();
        seeDataReq.setGwCode(gwCode);
        // The mapped value is ignored; any onNext counts as success and triggers commitSuccess.
        mM.commitGlobalSee(seeDataReq)
                .map(new ApiFunction())
                .compose(mView.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.commitSuccess();
                    }

                });
    }
}
