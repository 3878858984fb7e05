/*
 * Wraps the RetrofitClient calls behind the global order screen. Each method serializes its
 * request object to JSON with Gson, sends it with a fixed four-digit code string, and applies
 * RetrofitScheduler's shared transformer before returning the Observable. The raw BaseRes is
 * returned unmapped, so the presenter decides how to unwrap it and where results go.
 */
package com.calvavo.seasonchoice.ui.order.global;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.order.global.bean.GlobalListRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;

import io.reactivex.Observable;

public class GlobalListM implements GlobalListContract.M {

    /**
     * pageReq arrives with index and size already set as strings by the presenter.
     */
    public Observable<BaseRes<GlobalListRes>> getGlobalOrderList(PageReq pageReq) {

        return RetrofitClient.getInstance(App.getAppInstance()).getGlobalOrderList("0506", new Gson().toJson(pageReq))
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * The presenter fills only soCode in the cancel, delete and confirm requests.
     */
    public Observable<BaseRes> cancleOrder (OrderOperateReq orderOperateReq) {
        String json = new Gson().toJson(orderOperateReq);
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0508",json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> deleOrder (OrderOperateReq orderOperateReq) {
        String json = new Gson().toJson(orderOperateReq);
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0509",json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> confirmOrder (OrderOperateReq orderOperateReq) {
        String json = new Gson().toJson(orderOperateReq);
        return RetrofitClient.getInstance(App.getAppInstance()).confirmOrder("0511",json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
