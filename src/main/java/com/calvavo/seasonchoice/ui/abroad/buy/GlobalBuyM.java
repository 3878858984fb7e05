/*
 * Requests one item's details: the code is put in a BuyDataReq and serialized to JSON with Gson.
 * The JSON is sent with a fixed operation code through the shared Retrofit client, and the app's
 * scheduler transformer is applied before the Observable is returned.
 */
package com.calvavo.seasonchoice.ui.abroad.buy;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.abroad.buy.bean.BuyDataReq;
import com.calvavo.seasonchoice.ui.abroad.buy.bean.BuyDataRes;

import io.reactivex.Observable;

public class GlobalBuyM implements GlobalBuyContract.M {
    public Observable<BaseRes<BuyDataRes>> getBuyDetail(String gbCode) {
        BuyDataReq req = new BuyDataReq();
        req.setGbCode(gbCode);
        return RetrofitClient
                .getInstance(App.getAppInstance())
                .getBuyDetail("0503", new Gson().toJson(req))
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
