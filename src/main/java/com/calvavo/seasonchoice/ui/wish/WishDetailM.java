/*
 * Turns a WishDetailReq into JSON with Gson and sends it with the fixed code "0442" through the
 * shared RetrofitClient, applying RetrofitScheduler's transformer.
 */
package com.calvavo.seasonchoice.ui.wish;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.wish.bean.WishDetailReq;
import com.calvavo.seasonchoice.ui.wish.bean.WishDetailRes;

import io.reactivex.Observable;

public class WishDetailM implements WishDetailContract.M{
    public Observable<BaseRes<WishDetailRes>> getWishDetail(WishDetailReq req) {
        // A new Gson is made on each call; the request's fields become the JSON string passed as
        // the second argument.
        String json = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .getWishDetail("0442",json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
