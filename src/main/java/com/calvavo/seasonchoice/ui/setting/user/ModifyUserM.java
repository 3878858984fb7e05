/*
 * Sends a user-info change: the request is turned into JSON with Gson and posted through
 * RetrofitClient's modifyUserInfo with a fixed code and the scheduler transformer.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.ModifyUserReq;

import io.reactivex.Observable;

public class ModifyUserM implements ModifyUserContract.M {

	/**
	 * ModifyUserP sends both the support-code binding and the nickname change through this one
	 * method.
	 */
	public Observable<BaseRes> bindSupport(ModifyUserReq req) {
		String json = new Gson().toJson(req);
		return RetrofitClient.getInstance(App.getAppInstance()).modifyUserInfo("0411",json)
                .compose(RetrofitScheduler.schedulersTransformer());
	}

}
