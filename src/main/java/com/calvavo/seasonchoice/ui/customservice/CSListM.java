/*
 * Fetches one page of the service list. The request is turned into JSON with Gson and sent through
 * the shared Retrofit client under the fixed code "0452", with RetrofitScheduler's transformer
 * applied to the returned stream.
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListReq;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListRes;

import io.reactivex.Observable;

public class CSListM implements CSListContract.M {
    public Observable<BaseRes<CSListRes>> getCSListData(CSListReq req) {
        String json = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).getServiceList("0452", json).compose(RetrofitScheduler.schedulersTransformer());
    }
}
