/*
 * Builds the network calls for the self-send order detail screen. Each method serializes its
 * request bean to a JSON string with Gson and passes it, together with a fixed code string, to a
 * method of the RetrofitClient returned by getInstance. RetrofitScheduler's transformer is
 * composed onto every returned Observable before the presenter subscribes to it.
 */
package com.calvavo.seasonchoice.ui.selfsend.detail;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailReq;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;

import io.reactivex.Observable;

public class SelfSendDetailM implements SelfSendDetailContract.M {

    /**
     * The response stays wrapped in BaseRes, and the presenter unwraps it with ApiFunction.
     */
    public Observable<BaseRes<OrderDetailRes>> getOrderDetail(OrderDetailReq req) {
        // A new Gson is built on every call, and the whole request bean travels as one string
        // argument rather than as separate fields.
        String reqContent = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).getOrderDetailData("0422", reqContent).compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> cancleOrder(OrderOperateReq req) {
        String reqContent = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0423", reqContent).compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> deleOrder(OrderOperateReq req) {
        String reqContent = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0424", reqContent).compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> confirmOrder(OrderOperateReq req) {
        String reqContent = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).confirmOrder("0427", reqContent).compose(RetrofitScheduler.schedulersTransformer());
    }
}
