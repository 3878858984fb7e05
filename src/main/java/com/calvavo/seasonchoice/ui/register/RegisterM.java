/*
 * Builds the two register network calls from request beans. Each bean is serialised to a JSON
 * string with Gson, and RetrofitScheduler's transformer is applied to the returned Observable.
 */
package com.calvavo.seasonchoice.ui.register;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.register.bean.RegisterReq;
import com.calvavo.seasonchoice.ui.register.bean.RegisterRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterM implements RegisterContract.M {
    /**
     * The type code is passed as is, and the whole VercodeReq becomes one JSON string parameter.
     */
    public Observable<BaseRes<VercodeRes>> getVerCode(String type, VercodeReq body) {
        String params = new Gson().toJson(body);
        return RetrofitClient.getInstance(App.getAppInstance()).getVercode(type, params).compose(RetrofitScheduler.<BaseRes<VercodeRes>>schedulersTransformer());
    }

    /**
     * type and the JSON text are wrapped as RequestBody parts with no media type; photo is the
     * licence part, or null for an ordinary account.
     */
    public Observable<BaseRes<RegisterRes>> register(String type, RegisterReq body, MultipartBody.Part photo) {
        String param = new Gson().toJson(body);
        return RetrofitClient.getInstance(App.getAppInstance()).register(
                RequestBody.create(null, type),
                RequestBody.create(null, param),
                photo
        ).compose(RetrofitScheduler.<BaseRes<RegisterRes>>schedulersTransformer());
    }

}
