/*
 * Fetches sort content through CountrySortM and hands the result to the view. The view's
 * bindUntilEvent with FragmentEvent.DESTROY ends the subscription when the fragment is destroyed,
 * so setData is not called on a destroyed fragment.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class CountrySortP implements CountrySortContract.P {

    private CountrySortContract.V mView;
    private CountrySortM mM;

    public CountrySortP(CountrySortContract.V mView) {
        this.mView = mView;
        this.mM = new CountrySortM();

    }

    public void getCountryData() {
        // ApiFunction turns each BaseRes<SortContentRes> into the bare SortContentRes that onNext
        // receives; only onNext is overridden here, the other callbacks come from ApiSubscriber.
        mM.getSortContent().map(new ApiFunction<SortContentRes>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<SortContentRes>() {
                    @Override
                    public void onNext(SortContentRes sortContentRes) {
                        mView.setData(sortContentRes);
                    }
                });
    }
}
