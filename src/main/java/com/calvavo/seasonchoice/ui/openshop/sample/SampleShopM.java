/*
 * Builds the shop list request. It serializes the page request to JSON with Gson and passes it,
 * together with the fixed code "0321", to the Retrofit client's getOpenData. The shared scheduler
 * transformer is applied to the returned stream.
 */
package com.calvavo.seasonchoice.ui.openshop.sample;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;

import io.reactivex.Observable;

public class SampleShopM implements SampleShopContract.M {
    public Observable<BaseRes<OpenRes>> getOpenData(PageReq req) {
        Gson gson = new Gson();
        String json = gson.toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).getOpenData("0321",json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
