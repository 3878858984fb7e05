/*
 * Requests one after-sales detail. The id is wrapped in a CSDetailReq, serialized to JSON with
 * Gson and sent with a fixed code string through the shared Retrofit client, with the shared
 * scheduler transformer applied to the stream.
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.customservice.bean.CSDetailReq;
import com.calvavo.seasonchoice.ui.customservice.bean.CSDetailRes;

import io.reactivex.Observable;

public class CSDetailM implements CSDetailContract.M {
    public Observable<BaseRes<CSDetailRes>> getCSDetail(String afterSalesID) {
        CSDetailReq csDetailReq=new CSDetailReq();
        csDetailReq.setAftersalesID(afterSalesID);
        return RetrofitClient.getInstance(App.getAppInstance()).getServiceDetail("0453",new Gson().toJson(csDetailReq))
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
