/*
 * Connects the shop detail screen to ShopDetailM. It wraps a shop code in a request, unwraps the
 * response envelope, and pushes the result back to the view while the activity is alive.
 */
package com.calvavo.seasonchoice.ui.openshop;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.openshop.bean.ShopDetailReq;
import com.calvavo.seasonchoice.ui.openshop.bean.ShopDetailRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

public class ShopDetailP implements ShopDetailContract.P{
    private ShopDetailContract.V mView;
    private ShopDetailM mM;

    public ShopDetailP(ShopDetailContract.V mView) {
        this.mView = mView;
        this.mM = new ShopDetailM();
    }

    public void getShopDetail(String shopCode) {
        ShopDetailReq req = new ShopDetailReq();
        req.setShopCode(shopCode);
        Observable<BaseRes<ShopDetailRes>> shopDetail = mM.getShopDetail(req);
        // ApiFunction turns BaseRes<ShopDetailRes> into the bare ShopDetailRes, and
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so setData
        // is not called on a screen that is gone.
        shopDetail.map(new ApiFunction<>())
                .compose(mView.<ShopDetailRes>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ShopDetailRes>() {
            // Only onNext is overridden; errors and completion fall to ApiSubscriber's own
            // handling.
            @Override
            public void onNext(ShopDetailRes shopDetailRes) {
                mView.setData(shopDetailRes);
            }
        });
    }
}
