/*
 * Wraps four server calls made through the shared Retrofit client, each sent with its own code
 * string and returned as an Observable with the shared scheduler transformer applied. Only the
 * list call serializes a request object with Gson, and the other three send no request fields.
 * RecommendP is the only caller shown, and it subscribes to each call and unwraps the result.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListReq;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SeckillRes;

import io.reactivex.Observable;

public class RecommendM implements RecommendContract.M {

    /**
     * The data, seckill and excellence calls take no input, so each one fetches the same content
     * every time it is made.
     */
    public Observable<BaseRes<RecommendRes>> getRecommendData() {
        return RetrofitClient
                .getInstance(App.getAppInstance())
                .getRecommendData("0301", "")
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes<SeckillRes>> getSecKillData() {
        return RetrofitClient
                .getInstance(App.getAppInstance())
                .getSecKillData("0303", "")
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * Identical to RecommendListM.getRecommendListData, same code string and JSON form, so a
     * change to the list request format has to be made in both.
     */
    public Observable<BaseRes<RecommendListRes>> getRecommendListData(RecommendListReq req) {
        Gson gson = new Gson();
        String param = gson.toJson(req);
        return RetrofitClient
                .getInstance(App.getAppInstance())
                .getRecommendListData("0302", param)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes<ExcellenceRes>> getExcellenceDta() {
        return RetrofitClient
                .getInstance(App.getAppInstance())
                .getExcellenceDta("0202", "")
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
