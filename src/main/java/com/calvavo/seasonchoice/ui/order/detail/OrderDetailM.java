/*
 * Builds the network requests behind the order detail screen. Each method turns its request bean
 * into a JSON string with Gson and passes it, with a request code, to the shared Retrofit client.
 * It then applies the shared scheduler transformer and returns the Observable for the presenter to
 * subscribe to. The plain and Global variants of cancel, delete and confirm share a bean and a
 * client method, and differ only in that code.
 */
package com.calvavo.seasonchoice.ui.order.detail;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailReq;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderOperateReq;

import io.reactivex.Observable;

public class OrderDetailM implements OrderDetailContract.M {

    /**
     * Unlike the other methods, the code here comes from the caller as type and is forwarded
     * unchanged.
     */
    public Observable<BaseRes<OrderDetailRes>> getOrderDetail(OrderDetailReq orderDetailReq, String type){
        // A new Gson is built on every call; by Gson's default, fields left null, such as an unset
        // soCode, are left out of the JSON string.
        String reqstr = new Gson().toJson(orderDetailReq);
        return RetrofitClient.getInstance(App.getAppInstance()).getOrderDetailData(type,reqstr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 普通订单-取消订单
     */
    public Observable<BaseRes> cancleOrder(OrderOperateReq orderOperateReq) {
        String reqstr = new Gson().toJson(orderOperateReq);
        // This fixed code is the only argument that sets this call apart from cancleGlobalOrder.
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0423", reqstr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 环球订单-取消订单
     */
    public Observable<BaseRes> cancleGlobalOrder(OrderOperateReq orderOperateReq) {
        String reqstr = new Gson().toJson(orderOperateReq);
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0508", reqstr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 订单删除
     */
    public Observable<BaseRes> deleOrder(OrderOperateReq orderOperateReq) {
        String reqstr = new Gson().toJson(orderOperateReq);
        // Deletion also goes through the client's cancleOrder method; only the code separates it
        // from cancellation.
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0424", reqstr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 订单删除
     */
    public Observable<BaseRes> deleGlobalOrder(OrderOperateReq orderOperateReq) {
        String reqstr = new Gson().toJson(orderOperateReq);
        return RetrofitClient.getInstance(App.getAppInstance()).cancleOrder("0509", reqstr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 普通订单-确认收货
     */
    public Observable<BaseRes> confirmOrder(OrderOperateReq orderOperateReq) {
        String reqstr = new Gson().toJson(orderOperateReq);
        return RetrofitClient.getInstance(App.getAppInstance()).confirmOrder("0427", reqstr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * Identical to confirmOrder apart from the code it sends.
     */
    public Observable<BaseRes> confirmGlobalOrder(OrderOperateReq orderOperateReq) {
        String reqstr = new Gson().toJson(orderOperateReq);
        return RetrofitClient.getInstance(App.getAppInstance()).confirmOrder("0511", reqstr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }


}
