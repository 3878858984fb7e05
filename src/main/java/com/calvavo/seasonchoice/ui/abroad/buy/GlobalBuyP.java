/*
 * Loads an item through GlobalBuyM and hands it to the view. getBuyDetail unwraps the response
 * with ApiFunction and ends the stream at the activity's DESTROY event. It then passes each result
 * to setData. onError is not overridden here, so failures are handled by ApiSubscriber.
 */
package com.calvavo.seasonchoice.ui.abroad.buy;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.abroad.buy.bean.BuyDataRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class GlobalBuyP implements GlobalBuyContract.P {
    private GlobalBuyContract.V mView;
    private GlobalBuyM mM;

    public GlobalBuyP(GlobalBuyContract.V view) {
        this.mView = view;
        this.mM = new GlobalBuyM();
    }

    public void getBuyDetail(String gbCode) {
        mM.getBuyDetail(gbCode)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<BuyDataRes>() {
                    @Override
                    public void onNext(BuyDataRes buyDataRes) {
                        mView.setData(buyDataRes);
                    }
                });
    }
}
