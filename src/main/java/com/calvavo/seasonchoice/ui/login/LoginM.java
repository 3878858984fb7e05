/*
 * Network model for the login screen. Each method turns its request bean into a JSON string with
 * Gson and passes it, with a type code, to the shared RetrofitClient. It then applies
 * RetrofitScheduler's transformer and returns the observable for the presenter to subscribe to.
 */
package com.calvavo.seasonchoice.ui.login;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.login.bean.LoginReq;
import com.calvavo.seasonchoice.ui.login.bean.LoginRes;
import com.calvavo.seasonchoice.ui.login.bean.ThirdLoginReq;
import com.calvavo.seasonchoice.ui.login.bean.ThirdLoginRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;

import io.reactivex.Observable;

public class LoginM implements LoginContract.M {

    /**
     * The caller supplies the type code; the login screen passes "0106" through the presenter.
     */
    public Observable<BaseRes<LoginRes>> login(String type, LoginReq req) {
        Gson gson = new Gson();
        String json = gson.toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .login(type, json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 获取验证码
     */
    public Observable<BaseRes<VercodeRes>> getVerCode(String type, VercodeReq req) {
        Gson gson = new Gson();
        String json = gson.toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).getVercode(type, json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * 获取第三方登录信息
     */
    public Observable<BaseRes<ThirdLoginRes>> getThirdLoginInfo(ThirdLoginReq req) {
        Gson gson = new Gson();
        String json = gson.toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .getThirdLoginInfo("0110", json)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
