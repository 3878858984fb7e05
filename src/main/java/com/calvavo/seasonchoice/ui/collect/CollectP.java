/*
 * Fetches a page of collected goods for the view. It builds the page request, unwraps the response
 * with ApiFunction and ties the subscription to the activity's lifetime, then hands the result to
 * setData or reports failure through loadFailed.
 */
package com.calvavo.seasonchoice.ui.collect;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.collect.bean.CollectRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CollectP implements CollectContract.P {
    private CollectContract.V mView;
    private CollectM mM;

    public CollectP(CollectContract.V mView) {
        this.mView = mView;
        mM = new CollectM();
    }

    public void getCollectData(int page) {
        PageReq pageReq = new PageReq();
        pageReq.setiPageIndex(String.valueOf(page));
        // The page size must stay 20, the number the activity's load-more check multiplies the
        // page index by.
        pageReq.setiPageSize("20");
        mM.getCollectData(pageReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<CollectRes>() {
                    @Override
                    public void onNext(CollectRes collectRes) {
                        mView.setData(collectRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }
}
