/*
 * Builds the two list requests for MyWishP from the shared RetrofitClient instance, each with a
 * fixed code string and an empty second argument, and applies RetrofitScheduler's transformer to
 * each. The observables are returned unsubscribed; MyWishP subscribes to them.
 */
package com.calvavo.seasonchoice.ui.wish;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.wish.bean.SeeWishRes;
import com.calvavo.seasonchoice.ui.wish.bean.WishRes;

import io.reactivex.Observable;

public class MyWishM implements MyWishContract.M{
    public Observable<BaseRes<WishRes>> getWishData() {
        return RetrofitClient.getInstance(App.getAppInstance())
                .getWishData("0441","")
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes<SeeWishRes>> getSeeWishData() {
        return RetrofitClient.getInstance(App.getAppInstance())
                .getSeeWishData("0525","")
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
