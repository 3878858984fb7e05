/*
 * Turns a list request or a search request into a JSON string with Gson and sends it through the
 * shared Retrofit client, returning an Observable with the shared scheduler transformer applied.
 * Both methods make the same client call, getRecommendListData, and differ only in the request
 * type and the code string passed with it.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListReq;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SearchListReq;

import io.reactivex.Observable;

public class RecommendListM implements RecommendContract.M {

    /**
     * The whole request travels as one JSON string argument, so its field names decide the keys
     * the server receives.
     */
    public Observable<BaseRes<RecommendListRes>> getRecommendListData(RecommendListReq req) {
        Gson gson = new Gson();
        String param = gson.toJson(req);
        return RetrofitClient
                .getInstance(App.getAppInstance())
                .getRecommendListData("0302", param)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes<RecommendListRes>> getSearchListData(SearchListReq req) {
        Gson gson = new Gson();
        String param = gson.toJson(req);
        return RetrofitClient
                .getInstance(App.getAppInstance())
                .getRecommendListData("0341", param)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

}
