/*
 * Turns each order-list request bean into a JSON string with Gson and passes it, with a fixed
 * four-digit code, to the shared RetrofitClient. Each method returns the resulting Observable with
 * RetrofitScheduler's transformer already composed. Nothing is subscribed here; OrderListP
 * subscribes to these Observables, unwraps them and delivers the results.
 */
package com.calvavo.seasonchoice.ui.order.list;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListReq;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;

import io.reactivex.Observable;

public class OrderListM implements OrdersListContract.M {
    /**
     * Each call builds a new Gson and serializes req at call time, so later changes to req are not
     * part of the request.
     */
    public Observable<BaseRes<OrderListRes>> getOrdersData(OrderListReq req) {
        String convert = new Gson().toJson(req);

        return RetrofitClient.getInstance(App.getAppInstance())
                .getOrdersData("0421",convert)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> cancleOrder(OrderOperateReq req) {
        String convert = new Gson().toJson(req);

        return RetrofitClient.getInstance(App.getAppInstance())
                .cancleOrder("0423",convert)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * Goes through the client's cancleOrder method, as cancleOrder above does, but with its own
     * code.
     */
    public Observable<BaseRes> deleOrder(OrderOperateReq req) {
        String convert = new Gson().toJson(req);

        return RetrofitClient.getInstance(App.getAppInstance())
                .cancleOrder("0424",convert)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> confirmOrder(OrderOperateReq req) {
        String convert = new Gson().toJson(req);

        return RetrofitClient.getInstance(App.getAppInstance())
                .confirmOrder("0427",convert)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
