/*
 * Serializes a ModifyPasswordReq to JSON with Gson and sends it to the reset-password endpoint
 * under a fixed code. The shared scheduler transformer is applied to the returned Observable, and
 * the caller subscribes.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.ModifyPasswordReq;

import io.reactivex.Observable;

public class ModifyPasswordM implements ModifyPasswordContract.M {

    public Observable<BaseRes> modifyPassword(ModifyPasswordReq req){
        String param = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .resetPassword("0415",param)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }
}
