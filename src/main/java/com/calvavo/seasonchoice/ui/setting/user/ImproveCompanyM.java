/*
 * Sends company details as a multipart request. The fixed code and the JSON info string become
 * untyped request bodies, and the optional photo part is passed as is. The shared scheduler
 * transformer is applied before the Observable is returned.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImproveCompanyM implements ImproveCompanyContract.M {

    public Observable<BaseRes> improveCompanyInfo(String info, MultipartBody.Part photo){
        return RetrofitClient.getInstance(App.getAppInstance())
                .improveCompanyInfo(RequestBody.create(null,"0412"),
                        RequestBody.create(null,info),photo)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }
}
