/*
 * Builds the two profile-screen requests. One fetches user data with a fixed request code and an
 * empty body; the other asks for a web token with a JSON body carrying the saved login token. Both
 * streams get the app's scheduler transformer.
 */
package com.calvavo.seasonchoice.ui.mine;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.mine.bean.WebTokenReq;
import com.calvavo.seasonchoice.ui.mine.bean.WebTokenRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import io.reactivex.Observable;

public class MineM implements MineContract.M {

    public Observable<BaseRes<UserRes>> getUserData() {
        return RetrofitClient.getInstance(App.getAppInstance()).getUserData("0410", "")
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes<WebTokenRes>> getWebToken() {
        WebTokenReq req  = new WebTokenReq();
        // Reads the stored login token, sending the given default when none is saved.
        req.Token= PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(),"token","");
        Gson gson = new Gson();
        String json = gson.toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).getWebToken("0700", json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
