/*
 * Supplies the two payment requests as Observables. Both serialize a ThirdPayReq to JSON with Gson
 * and pass it with a fixed code to RetrofitClient, with RetrofitScheduler's transformer composed.
 * One returns the payment data for a chosen type and the other the list of available pay types.
 * Subscription and unwrapping are left to PayTypeP.
 */
package com.calvavo.seasonchoice.ui.order.paytype;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayReq;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayRes;

import io.reactivex.Observable;

import java.util.List;

public class PayTypeM implements PayTypeContract.M {

    /**
     * 第三方支付
     * @param req
     * @return
     */
    public Observable<BaseRes<ThirdPayRes>> getThirdPayData(ThirdPayReq req) {

        // The bean is serialized once, at call time, into the JSON string sent with the code.
        String convert = new Gson().toJson(req);

        return RetrofitClient.getInstance(App.getAppInstance())
                .getThirdPayData("0601",convert)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 第三方支付列表
     * @param req
     * @return
     */
    public Observable<BaseRes<List<ThirdPayListRes>>>  getThirdPayList(ThirdPayReq req) {

        String convert = new Gson().toJson(req);

        return RetrofitClient.getInstance(App.getAppInstance())
                .getThirdPayList("0600",convert)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
