/*
 * Turns a page index into a request for 10 records through OpenM. The unwrapped result goes to the
 * view's setData, and any error goes to loadFailed.
 */
package com.calvavo.seasonchoice.ui.home.open;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class OpenP implements OpenContract.P {
    private OpenContract.V mView;
    private OpenM mM;

    public OpenP(OpenContract.V mView) {
        this.mView = mView;
        mM = new OpenM();
    }

    public void getOpenData(int index) {
        PageReq pageReq = new PageReq();
        // The page size is sent as a string. OpenFragment's "records remain" check assumes this
        // same size of 10.
        pageReq.setiPageSize("10");
        pageReq.setiPageIndex(String.valueOf(index));
        mM.getOpenData(pageReq)
                .map(new ApiFunction<OpenRes>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<OpenRes>() {
                    @Override
                    public void onNext(OpenRes openRes) {
                        mView.setData(openRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the view rolls
                        // back its page index.
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }
}
