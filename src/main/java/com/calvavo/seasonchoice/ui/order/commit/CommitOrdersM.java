/*
 * Builds the network calls for the commit-orders screen. Each method serializes its request bean
 * to JSON with Gson and passes it, together with a code string, to a RetrofitClient method. It
 * then applies RetrofitScheduler's transformer before returning the Observable. Three methods
 * share the client's getCommitOrdersData and differ only in the code and the request type, so all
 * of them yield the same CommitOrdersRes shape. commitOrder takes its code from the caller.
 */
package com.calvavo.seasonchoice.ui.order.commit;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrderReq;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersDataReq;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersRes;
import com.calvavo.seasonchoice.ui.order.commit.bean.GlobalOrderReq;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailReq;

import io.reactivex.Observable;

public class CommitOrdersM implements CommitOrdersContract.M {
	public Observable<BaseRes<CommitOrdersRes>> getCommitOrdersData(CommitOrdersDataReq commitOrdersDataReq) {
		// The whole bean is serialized, so its field names become the JSON keys sent as the body.
		Gson gson = new Gson();
		String json = gson.toJson(commitOrdersDataReq);

		// The fixed code is the only argument besides the body that differs from the other two
		// calls to this client method.
		return RetrofitClient.getInstance(App.getAppInstance()).getCommitOrdersData("0216", json)
				.compose(RetrofitScheduler.schedulersTransformer());
	}

	public Observable<BaseRes<CommitOrdersRes>> getCommitOrdersDataAgain(CommitOrderReq commitOrderReq) {
		Gson gson = new Gson();
		String json = gson.toJson(commitOrderReq);

		return RetrofitClient.getInstance(App.getAppInstance()).getCommitOrdersData("0426", json)
				.compose(RetrofitScheduler.schedulersTransformer());
	}

	/**
	 * The code comes from the caller's tag. The result is a raw BaseRes because the payload is not
	 * used.
	 */
	public Observable<BaseRes> commitOrder(CommitOrderReq commitOrderReq, String tag) {
		Gson gson = new Gson();
		String json = gson.toJson(commitOrderReq);

		return RetrofitClient.getInstance(App.getAppInstance()).commitOrder(tag, json)
				.compose(RetrofitScheduler.schedulersTransformer());
	}

	public Observable<BaseRes<CommitOrdersRes>> getGlobalOrdersData(GlobalOrderReq globalOrderReq) {
		Gson gson = new Gson();
		String json = gson.toJson(globalOrderReq);

		return RetrofitClient.getInstance(App.getAppInstance()).getCommitOrdersData("0504", json)
				.compose(RetrofitScheduler.schedulersTransformer());
	}

	public Observable<BaseRes<CommitOrdersRes>> getCommitOrderDetailData(OrderDetailReq orderDetailReq) {
		Gson gson = new Gson();
		String json = gson.toJson(orderDetailReq);

		// This uses a separate client method with an order-detail request, yet it still yields
		// CommitOrdersRes.
		return RetrofitClient.getInstance(App.getAppInstance()).getCommitOrderDetailData("0422", json)
				.compose(RetrofitScheduler.schedulersTransformer());
	}
}
