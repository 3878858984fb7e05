/*
 * Builds the storage request by calling the shared Retrofit client's getSelfSendReposity with
 * fixed arguments and applying the project's scheduler transformer; the returned Observable runs
 * only when subscribed.
 */
package com.calvavo.seasonchoice.ui.selfsend;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.selfsend.bean.SelfSendReposityRes;

import io.reactivex.Observable;

public class SelfSendM implements SelfSendContract.M {

    public Observable<BaseRes<SelfSendReposityRes>> getSelfSendReposity(){

        return RetrofitClient.getInstance(App.getAppInstance())
                .getSelfSendReposity("0461","")
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
