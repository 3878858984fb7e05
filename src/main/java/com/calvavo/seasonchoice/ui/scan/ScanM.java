/*
 * Model for the scan screen: it turns a SearchListReq into a JSON string with Gson and sends it as
 * a list query through the shared Retrofit client. The returned Observable has RetrofitScheduler's
 * transformer applied and does nothing until subscribed.
 */
package com.calvavo.seasonchoice.ui.scan;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SearchListReq;

import io.reactivex.Observable;

public class ScanM implements ScanContract.M {
    /**
     * 列表查询接口，MsgId 0341，请求参数以 Json 格式传入
     */
    public Observable<BaseRes<RecommendListRes>> getSearchListData(SearchListReq searchListReq) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(searchListReq);
        // The message id and the JSON string are passed separately to getRecommendListData.
        return RetrofitClient.getInstance(App.getAppInstance())
                .getRecommendListData("0341",jsonData)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
