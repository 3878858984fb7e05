/*
 * Submits an after-sales request. The request is serialised to JSON with Gson and sent through the
 * shared Retrofit client under the path the caller passes, with RetrofitScheduler's transformer
 * applied to the result.
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.customservice.bean.ApplyServiceReq;

import io.reactivex.Observable;

public class CustomServiceM implements CustomServiceContract.M {
    public Observable<BaseRes> applyService(ApplyServiceReq req, String path) {
        String json = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).applyService(path, json).compose(RetrofitScheduler.schedulersTransformer());
    }
}
