/*
 * Model for the address form. Each method serializes an AddAddresReq to JSON with Gson and sends
 * it through RetrofitClient's addAddres call with its own code string, with RetrofitScheduler's
 * transformer applied.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddAddresReq;

import io.reactivex.Observable;

public class AddAddressM implements AddAddressContract.M {

    public Observable<BaseRes> addAddres(AddAddresReq req) {
        String reqContent = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).addAddres("0402", reqContent).compose(RetrofitScheduler.schedulersTransformer());
    }

    /**
     * Uses the same request bean as adding; for edits the presenter also sets addrID on it.
     */
    public Observable<BaseRes> editAddres(AddAddresReq req) {
        String reqContent = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance()).addAddres("0403", reqContent).compose(RetrofitScheduler.schedulersTransformer());
    }
}
