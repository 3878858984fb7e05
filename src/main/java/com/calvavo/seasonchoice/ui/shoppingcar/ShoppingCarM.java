/*
 * Builds the network calls that ShoppingCarP subscribes to. Each method serializes its request
 * bean to JSON with Gson, passes it with a fixed code string to a RetrofitClient method, and
 * applies RetrofitScheduler's transformer to the resulting Observable.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.DeleCarReq;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;

import io.reactivex.Observable;

public class ShoppingCarM implements ShoppingCarContract.M {

  public Observable<BaseRes<ShoppingCarRes>> getShoppingCarData(PageReq pageReq){
    String json = new Gson().toJson(pageReq);
    return RetrofitClient.getInstance(App.getAppInstance()).getShoppingCarData("0211",json).compose(RetrofitScheduler.schedulersTransformer());
  }

  public Observable<BaseRes> deleShoppingCarData(DeleCarReq deleCarReq) {
    String json = new Gson().toJson(deleCarReq);
    return RetrofitClient.getInstance(App.getAppInstance()).deleShoppingCar("0214",json).compose(RetrofitScheduler.schedulersTransformer());
  }

  /**
   * A quantity change goes through the addToShoppingCar call, using a ShoppingCarReq that carries
   * the item code and the new quantity.
   */
  public Observable<BaseRes> modifyShoppingCar(ShoppingCarReq shoppingCarReq) {
    String json = new Gson().toJson(shoppingCarReq);
    return RetrofitClient.getInstance(App.getAppInstance()).addToShoppingCar("0213",json).compose(RetrofitScheduler.schedulersTransformer());
  }

  /**
   * Takes no request bean.
   */
  public Observable<BaseRes<ExcellenceRes>> getExcellenceDta(){
    return RetrofitClient.getInstance(App.getAppInstance()).getExcellenceDta("0202","").compose(RetrofitScheduler.schedulersTransformer());
  }
}
