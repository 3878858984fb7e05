/*
 * Builds the request for one page of collected goods. The page parameters are turned into JSON
 * with Gson and sent with a fixed code string through the shared Retrofit client, with the shared
 * scheduler transformer applied to the stream.
 */
package com.calvavo.seasonchoice.ui.collect;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.collect.bean.CollectRes;

import io.reactivex.Observable;

public class CollectM implements CollectContract.M {
    public Observable<BaseRes<CollectRes>> getCollectData(PageReq pageReq) {
        String json = new Gson().toJson(pageReq);
        return RetrofitClient.getInstance(App.getAppInstance()).getCollectData("0206", json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
