/*
 * Sends one page request for messages. The PageReq is serialized to JSON with Gson and posted with
 * a fixed request code, and the resulting stream is given the app's scheduler transformer.
 */
package com.calvavo.seasonchoice.ui.message;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.message.bean.MessageRes;

import io.reactivex.Observable;

public class MessageCenterM implements MessageCenterContract.M {
    public Observable<BaseRes<MessageRes>> getMessageData(PageReq pageReq) {
        Gson gson = new Gson();
        String json = gson.toJson(pageReq);
        return RetrofitClient.getInstance(App.getAppInstance()).getMessageData("0431", json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
