/*
 * Serialises a paging request to JSON with Gson and sends it under the caller's transaction code
 * through the shared Retrofit client. It returns an Observable with the client's scheduler
 * transformer already applied.
 */
package com.calvavo.seasonchoice.ui.abroad;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalBuyListReq;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalListRes;

import io.reactivex.Observable;

public class AbroadListM implements AbroadListContract.M {
	/**
	 * transCode is passed through unchanged, so the caller alone decides which code each request
	 * uses.
	 */
	public Observable<BaseRes<GlobalListRes>> getCountryBuyData(GlobalBuyListReq globalBuyListReq,String transCode) {
		String content = new Gson().toJson(globalBuyListReq);
		return RetrofitClient.getInstance(App.getAppInstance()).getCountryBuyData(transCode, content)
				.compose(RetrofitScheduler.schedulersTransformer());
	}
}
