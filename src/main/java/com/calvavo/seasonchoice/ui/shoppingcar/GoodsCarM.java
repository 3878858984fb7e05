/*
 * Builds the cart network calls. Each method turns its request bean into JSON with Gson and passes
 * it, with a fixed string code, to the shared Retrofit client. It then applies the project's
 * scheduler transformer and returns the Observable. Nothing is sent until GoodsCarP subscribes.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.DeleCarReq;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;

import io.reactivex.Observable;

public class GoodsCarM implements GoodsCarContract.M {

    public Observable<BaseRes<ShoppingCarRes>> getShoppingCarData(PageReq pageReq) {
        Gson gson = new Gson();
        String req = gson.toJson(pageReq);
        return RetrofitClient.getInstance(App.getAppInstance())
                .getShoppingCarData("0211", req)
                .compose(RetrofitScheduler.schedulersTransformer())
                ;
    }

    public Observable<BaseRes> deleShoppingCarData(DeleCarReq req) {
        Gson gson = new Gson();
        String request = gson.toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .deleShoppingCar("0214", request)
                .compose(RetrofitScheduler.schedulersTransformer())
                ;
    }

    public Observable<BaseRes> modifyShoppingCar(ShoppingCarReq req) {
        Gson gson = new Gson();
        String request = gson.toJson(req);
        // Quantity changes use the same client call as adding to the cart, with code "0213" and a
        // request carrying both the code and the quantity.
        return RetrofitClient.getInstance(App.getAppInstance())
                .addToShoppingCar("0213", request)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
