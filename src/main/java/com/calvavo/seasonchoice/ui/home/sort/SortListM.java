/*
 * Serializes a SortListReq to JSON with Gson and sends it with a fixed request code through
 * RetrofitClient's getSortListData. The scheduler transformer is applied before the Observable is
 * returned to SortListP.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListReq;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListRes;

import io.reactivex.Observable;

public class SortListM implements SortListContract.M {

    public Observable<BaseRes<SortListRes>> getSortList(SortListReq req) {
        String jSon = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .getSortListData("0333", jSon)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
