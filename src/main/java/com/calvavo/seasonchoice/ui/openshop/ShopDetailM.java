/*
 * Turns a shop detail request into a network call: the request is serialized to JSON and sent as a
 * string through the shared Retrofit client, together with a fixed code string.
 */
package com.calvavo.seasonchoice.ui.openshop;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.openshop.bean.ShopDetailReq;
import com.calvavo.seasonchoice.ui.openshop.bean.ShopDetailRes;

import io.reactivex.Observable;

public class ShopDetailM implements ShopDetailContract.M{
    public Observable<BaseRes<ShopDetailRes>> getShopDetail(ShopDetailReq req) {
        String data = new Gson().toJson(req);
        // The Observable is returned unsubscribed; the call runs only once ShopDetailP subscribes
        // to it.
        return RetrofitClient.getInstance(App.getAppInstance()).getShopDetailData("0322", data)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
