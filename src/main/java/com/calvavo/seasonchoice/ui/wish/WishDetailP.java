/*
 * Wraps a wish ID in a WishDetailReq, has WishDetailM fetch it, unwraps the BaseRes with
 * ApiFunction and hands the result to the view's setData.
 */
package com.calvavo.seasonchoice.ui.wish;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.wish.bean.WishDetailReq;
import com.calvavo.seasonchoice.ui.wish.bean.WishDetailRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class WishDetailP implements WishDetailContract.P {
    private WishDetailContract.V mView;
    private WishDetailM mM;

    public WishDetailP(WishDetailContract.V mView) {
        this.mView = mView;
        this.mM = new WishDetailM();
    }

    public void getWishDetail(String wishID) {
        WishDetailReq req = new WishDetailReq();
        req.setWishID(wishID);

        mM.getWishDetail(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<WishDetailRes>() {
                    @Override
                    public void onNext(WishDetailRes wishDetailRes) {
                        mView.setData(wishDetailRes);
                    }
                });

    }
}
