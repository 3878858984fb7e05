/*
 * Sends third-account bind and unbind requests. Each turns its request into JSON with Gson, calls
 * the matching RetrofitClient endpoint with its own fixed code string, and applies
 * RetrofitScheduler's transformer.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.login.bean.ThirdLoginReq;
import com.calvavo.seasonchoice.ui.setting.user.bean.UnbindThirdReq;

import io.reactivex.Observable;

public class ThirdAccountM implements ThirdAccountContract.M {

	/**
	 * Binding reuses ThirdLoginReq, the login request type, with the caller filling one of its
	 * three id slots.
	 */
	public Observable<BaseRes> bindThirdAccount(ThirdLoginReq thirdLoginReq) {
		String json = new Gson().toJson(thirdLoginReq);
		return RetrofitClient.getInstance(App.getAppInstance()).bindThirdAccount("0111",json)
                .compose(RetrofitScheduler.schedulersTransformer());
	}

	public Observable<BaseRes> unbindThirdAccount(UnbindThirdReq req) {
		String json = new Gson().toJson(req);
		return RetrofitClient.getInstance(App.getAppInstance()).unbindThirdAccount("0112",json)
                .compose(RetrofitScheduler.schedulersTransformer());
	}

}
