/*
 * Both methods turn the request bean into JSON with Gson and send it with a code string through
 * the client's getSeeDetail call. They then apply the shared scheduler transformer and return the
 * Observable without subscribing, so nothing is sent until the caller subscribes.
 */
package com.calvavo.seasonchoice.ui.abroad.see;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.abroad.see.bean.SeeDataReq;
import com.calvavo.seasonchoice.ui.abroad.see.bean.SeeDataRes;

import io.reactivex.Observable;

public class GlobalSeeM implements GlobalSeeContract.M {
    public Observable<BaseRes<SeeDataRes>> getSeeDetail(SeeDataReq seeDataReq) {
        String json = new Gson().toJson(seeDataReq);

        return RetrofitClient.getInstance(App.getAppInstance())
                .getSeeDetail("0523", json)
                .compose(RetrofitScheduler.<BaseRes<SeeDataRes>>schedulersTransformer());

    }

    /**
     * Goes through the same client call as the detail request, but with the code "0524" and a raw
     * BaseRes type, since its payload is never read.
     */
    public Observable<BaseRes> commitGlobalSee(SeeDataReq seeDataReq) {
        String json = new Gson().toJson(seeDataReq);

        return RetrofitClient.getInstance(App.getAppInstance())
                .getSeeDetail("0524", json)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());

    }
}
