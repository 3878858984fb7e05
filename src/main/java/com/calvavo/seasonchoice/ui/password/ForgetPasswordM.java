/*
 * Builds the three password-recovery requests. Each method turns its request bean into a JSON
 * string with a new Gson instance and passes it, with an action code, to the shared
 * RetrofitClient. It then applies RetrofitScheduler's transformer and returns the Observable for
 * the presenter to subscribe to.
 */
package com.calvavo.seasonchoice.ui.password;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.password.bean.ForgetPasswordReq;
import com.calvavo.seasonchoice.ui.password.bean.ResetPasswordReq;
import com.calvavo.seasonchoice.ui.register.bean.RegisterRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;

import io.reactivex.Observable;

public class ForgetPasswordM implements ForgetPasswordContract.M {

    /**
     * Unlike the other two calls, the action code here comes from the caller rather than being
     * fixed in this class.
     */
    public Observable<BaseRes<VercodeRes>> getVerCode(String type, VercodeReq vercodeReq) {
        Gson gson =new Gson();
        String json = gson.toJson(vercodeReq);
        return RetrofitClient.getInstance(App.getAppInstance()).getVercode(type, json)
                .compose(RetrofitScheduler.<BaseRes<VercodeRes>>schedulersTransformer());
    }

    public Observable<BaseRes<RegisterRes>> forgetPassword(ForgetPasswordReq forgetPasswordReq){
        Gson gson =new Gson();
        String json = gson.toJson(forgetPasswordReq);
        return RetrofitClient.getInstance(App.getAppInstance()).forgetPassword("0108", json)
                .compose(RetrofitScheduler.<BaseRes<RegisterRes>>schedulersTransformer());
    }

    /**
     * Returns a raw BaseRes, so the payload type is unchecked and the presenter receives it as
     * Object.
     */
    public Observable<BaseRes> resetPassword(ResetPasswordReq resetPasswordReq){
        Gson gson =new Gson();
        String json = gson.toJson(resetPasswordReq);
        return RetrofitClient.getInstance(App.getAppInstance()).resetPassword("0109", json)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }
}
