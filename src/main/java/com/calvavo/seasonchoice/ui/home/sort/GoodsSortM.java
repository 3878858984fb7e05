/*
 * Wraps the sort-content network call for a caller-supplied request, serializing it with Gson and
 * applying the project's scheduler transformer.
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

public class GoodsSortM implements GoodsSortContract.M {

    public Observable<BaseRes<SortContentRes>> getSortContent(SortContentReq req) {


        // Uses the same "0332" argument as CountrySortM; only the request body, built by the
        // caller, differs.
        return RetrofitClient.getInstance(App.getAppInstance()).getSortContent("0332", new Gson().toJson(req)).compose(RetrofitScheduler.schedulersTransformer());
    }
}
