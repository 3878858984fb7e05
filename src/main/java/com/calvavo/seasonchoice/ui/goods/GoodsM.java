/*
 * Builds the network calls for the goods screen. Each method serializes its request to JSON with
 * Gson and passes that JSON, together with a code string, to a method on the shared RetrofitClient
 * instance. It then applies the scheduler transformer before returning the Observable to the
 * presenter.
 */
package com.calvavo.seasonchoice.ui.goods;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.goods.bean.CollectReq;
import com.calvavo.seasonchoice.ui.goods.bean.GoodsReq;
import com.calvavo.seasonchoice.ui.goods.bean.GoodsRes;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;

import io.reactivex.Observable;

public class GoodsM implements GoodsContract.M {
    public Observable<BaseRes<GoodsRes>> getGoodsData(String cCode) {
        // The single code is wrapped in a GoodsReq so this body is JSON in the same form as the
        // other calls.
        GoodsReq req = new GoodsReq();
        req.setcCode(cCode);
        String data = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .getGoodsData("0201", data)
                .compose(RetrofitScheduler.<BaseRes<GoodsRes>>schedulersTransformer());
    }

    public Observable<BaseRes> addToShoppingCar(ShoppingCarReq req) {
        String data = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .addToShoppingCar("0212", data)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }

    public Observable<BaseRes> collectGoods(CollectReq req, String type) {
        String data = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .collectGoods(type, data)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }

    public Observable<BaseRes> arrivalNotice(ShoppingCarReq req) {
        String data = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .addToShoppingCar("0215", data)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }
}
