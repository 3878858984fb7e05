/*
 * Serializes each request to a JSON string with Gson and sends it with an ID string through the
 * shared Retrofit client, applying the app's scheduler transformer to the returned Observable.
 * Nothing runs until the presenter subscribes.
 */
package com.calvavo.seasonchoice.ui.selfsend.commit;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrderReq;

import io.reactivex.Observable;

public class CommitSelfSendM implements CommitSelfSendContract.M {

    /**
     * Uses the fixed ID "0463"; commitOrder instead takes its ID from the caller.
     */
    public Observable<BaseRes<CommitSelfSendRes>> getSelfSendCommitData(CommitSelfSendReq req) {
        String dataStr = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .getSelfSendCommitData("0463", dataStr)
                .compose(RetrofitScheduler.<BaseRes<CommitSelfSendRes>>schedulersTransformer());
    }

    public Observable<BaseRes> commitOrder(CommitOrderReq req, String urlId) {
        String dataStr = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .commitOrder(urlId, dataStr)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }
}
