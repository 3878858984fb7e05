package com.calvavo.seasonchoice.ui.wish;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.wish.bean.SeeWishRes;
import com.calvavo.seasonchoice.ui.wish.bean.WishRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MyWishP implements MyWishContract.P {
    private MyWishContract.V mView;
    private MyWishM mM;

    public MyWishP(MyWishContract.V mView) {
        this.mView = mView;
        this.mM = new MyWishM();
    }

    /**
     * ApiFunction unwraps BaseRes<WishRes> into WishRes. The chain is bound to the activity's
     * DESTROY event, so nothing reaches the view after it is destroyed. A failure keeps
     * ApiSubscriber's toast and then ends the refresh.
     */
    public void getWishData() {
        mM.getWishData()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<WishRes>() {
                    @Override
                    public void onNext(WishRes wishRes) {
                        mView.setWishData(wishRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }

    /**
     * Same chain as getWishData, but for the see-wish list, and the result goes to setSeeWish. A
     * failure only shows ApiSubscriber's toast.
     */
    public void getSeeWishData() {
        mM.getSeeWishData()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SeeWishRes>() {
                    @Override
                    public void onNext(SeeWishRes seeWishRes) {
                        mView.setSeeWish(seeWishRes);
                    }
                });
    }
}
