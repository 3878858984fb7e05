/*
 * Loads the category list through SortM and passes it to the view's setCateData. Unlike SortListP,
 * it shows no loading indicator and adds no error handling of its own, so failures reach only
 * ApiSubscriber's onError.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortTypeRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SortP implements SortContract.P {
    private SortContract.V mView;
    private SortM mM;

    public SortP(SortContract.V mView) {
        this.mView = mView;
        this.mM = new SortM();
    }

    public void getSortCate() {

        // The stream is bound to the fragment's DESTROY event, so setCateData is not called after
        // the fragment is destroyed.
        mM.getSortCate()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<SortTypeRes>() {
                    @Override
                    public void onNext(SortTypeRes sortTypeRes) {
                        mView.setCateData(sortTypeRes);
                    }
                });
    }
}
