/*
 * Builds the fixed sort-content request and returns the network call for it as an Observable, with
 * the project's scheduler transformer applied.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentReq;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;

import io.reactivex.Observable;

public class CountrySortM implements CountrySortContract.M {

    public Observable<BaseRes<SortContentRes>> getSortContent() {

        SortContentReq sortContentReq = new SortContentReq();
        // The request object is serialized with Gson and sent as a JSON string alongside the fixed
        // "0332" argument, so each call asks for the same content.
        sortContentReq.setClassCode("01");
        return RetrofitClient.getInstance(App.getAppInstance()).getSortContent("0332", new Gson().toJson(sortContentReq)).compose(RetrofitScheduler.schedulersTransformer());
    }
}
