/*
 * Builds the two phone-change network calls. Each gets the shared RetrofitClient for the
 * application context, calls an endpoint with a fixed code string, and applies RetrofitScheduler's
 * transformer before returning the Observable, which is not yet subscribed.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.ModifyTelReq;

import io.reactivex.Observable;

public class ModifyTelM implements ModifyTelContract.M {
    public Observable<BaseRes<VercodeRes>> getVerCode(String code,String req) {
        return RetrofitClient.getInstance(App.getAppInstance()).getVercode(code,req)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> modifyTel(ModifyTelReq req) {
        // The request object is sent as a Gson JSON string rather than as a typed body.
        String json = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).modifyTel("0414",json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
