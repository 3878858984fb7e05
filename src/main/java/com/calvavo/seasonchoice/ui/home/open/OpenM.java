/*
 * Builds the request for one page of shops. The PageReq is serialized to JSON with Gson and sent,
 * along with a fixed code string, through RetrofitClient. The transformer from RetrofitScheduler
 * is applied before the Observable is returned.
 */
package com.calvavo.seasonchoice.ui.home.open;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;

import io.reactivex.Observable;

public class OpenM implements OpenContract.M {
    public Observable<BaseRes<OpenRes>> getOpenData(PageReq pageReq) {
        Gson gson = new Gson();
        String json = gson.toJson(pageReq);
        return RetrofitClient.getInstance(App.getAppInstance())
                .getOpenData("0321", json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
