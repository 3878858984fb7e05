/*
 * Loads sort content for a given class code and passes it to the view, ending the stream when the
 * fragment reaches DESTROY through the view's bindUntilEvent.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentReq;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class GoodsSortP implements GoodsSortContract.P {

    private GoodsSortContract.V mView;
    private GoodsSortM mM;

    public GoodsSortP(GoodsSortContract.V mView) {
        this.mView = mView;
        this.mM = new GoodsSortM();

    }

    public void getCountryData(String classCode) {
        // The code is the only request field set here; GoodsSortM serializes this object into the
        // JSON body, and the result reaches the view only through onNext after ApiFunction unwraps
        // it from BaseRes.
        SortContentReq req = new SortContentReq();
        req.setClassCode(classCode);
        mM.getSortContent(req).map(new ApiFunction<SortContentRes>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<SortContentRes>() {

                    @Override
                    public void onNext(SortContentRes sortContentRes) {
                        mView.setData(sortContentRes);
                    }
                });
    }
}
