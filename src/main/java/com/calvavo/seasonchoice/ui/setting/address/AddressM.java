/*
 * Builds the three address requests through the shared RetrofitClient instance, each tagged with
 * its own code string and a JSON body, and applies RetrofitScheduler's transformer before
 * returning the Observable to AddressP.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddressRes;
import com.calvavo.seasonchoice.ui.setting.address.bean.DeleAddresReq;

import io.reactivex.Observable;

public class AddressM implements AddressContract.M {
    public Observable<BaseRes<AddressRes>> getAddress() {
        // The list request sends an empty body.
        return RetrofitClient.getInstance(App.getAppInstance())
                .getAddress("0401", "")
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> deleAddress(DeleAddresReq deleAddresReq) {
        // Gson leaves out null fields by default, so a request with no id serializes as {}.
        String deleAddresReqStr = new Gson().toJson(deleAddresReq);
        return RetrofitClient.getInstance(App.getAppInstance())
                .deleAddres("0404", deleAddresReqStr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> defaultAddress(DeleAddresReq deleAddresReq) {
        // Uses the same DeleAddresReq body as delete; only the code string and the client method
        // differ.
        String deleAddresReqStr = new Gson().toJson(deleAddresReq);
        return RetrofitClient.getInstance(App.getAppInstance())
                .defaultAddres("0405", deleAddresReqStr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
