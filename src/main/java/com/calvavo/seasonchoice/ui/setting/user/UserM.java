/*
 * Builds the profile screen's two network calls on the shared Retrofit client, each passed through
 * the project's scheduler transformer; callers subscribe and unwrap the BaseRes.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述： 数据处理
 */
public class UserM implements UserContract.M {
    public Observable<BaseRes<UserRes>> getUserData() {
        // Sends the fixed code "0410" with an empty second argument.
        return RetrofitClient.getInstance(App.getAppInstance())
                .getUserData("0410", "")
                .compose(RetrofitScheduler.<BaseRes<UserRes>>schedulersTransformer());
    }

    public Observable<BaseRes> loadPhoto(MultipartBody.Part file) {
        // The code "0411" goes as a separate body with no media type, next to the file part.
        return RetrofitClient.getInstance(App.getAppInstance())
                .upLoadFile(RequestBody.create(null, "0411"), file)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }
}
