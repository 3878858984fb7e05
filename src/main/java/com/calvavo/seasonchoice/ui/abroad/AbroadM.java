/*
 * Builds the country-list request: the global type string goes into an AbroadReq, which Gson turns
 * into the JSON body. That body is sent under the fixed code "0501" through the shared Retrofit
 * client, with its scheduler transformer applied.
 */
package com.calvavo.seasonchoice.ui.abroad;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.abroad.bean.AbroadReq;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobaCountryRes;

import io.reactivex.Observable;

public class AbroadM implements AbroadContract.M {
	public Observable<BaseRes<GlobaCountryRes>> getCountryData(String globalType) {
		AbroadReq abroadReq = new AbroadReq();
		abroadReq.setGlobalType(globalType);
		String content = new Gson().toJson(abroadReq);
		return RetrofitClient.getInstance(App.getAppInstance()).getCountryListData("0501", content)
				.compose(RetrofitScheduler.schedulersTransformer());
	}
}
