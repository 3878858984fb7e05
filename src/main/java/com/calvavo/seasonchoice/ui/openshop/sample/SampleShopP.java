/*
 * Turns a page index into a PageReq, requests it through SampleShopM and reports the outcome to
 * the view: a successful OpenRes goes to setData, and an error goes to loadFailed.
 */
package com.calvavo.seasonchoice.ui.openshop.sample;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SampleShopP implements SampleShopContract.P {
    private SampleShopContract.V mView;
    private SampleShopM mModel;
    public SampleShopP(SampleShopContract.V mView) {
        this.mView = mView;
        mModel = new SampleShopM();
    }

    public void getOpenData(int index) {
        PageReq req = new PageReq();
        // SampleShopFragment's load-more check assumes this size of 20 records per page.
        req.setiPageSize("20");
        req.setiPageIndex(String.valueOf(index));
        // bindUntilEvent ends the subscription when the fragment's view is destroyed, so setData
        // and loadFailed are not called after that.
        mModel.getOpenData(req)
                .map(new ApiFunction<>())
                .compose(mView.<OpenRes>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<OpenRes>() {
                    @Override
                    public void onNext(OpenRes openRes) {
                        mView.setData(openRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the view resets its
                        // loading state.
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }
}
