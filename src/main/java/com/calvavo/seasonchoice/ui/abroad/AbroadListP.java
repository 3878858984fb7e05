/*
 * Presenter for the region list: it builds a request for one page of 20 items and sends it through
 * AbroadListM. ApiFunction unwraps the BaseRes, and the stream is bound until the activity is
 * destroyed. Results go to the view's setData, and errors go to loadFailed after ApiSubscriber's
 * own handling.
 */
package com.calvavo.seasonchoice.ui.abroad;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalBuyListReq;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalListRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class AbroadListP implements AbroadListContract.P {
	private AbroadListContract.V mView;
	private AbroadListM mM;
	/** The request under way. A request for page 0 (a refresh during a load-more) ends it, so its late page is not shown. */
	private Disposable request;

	public AbroadListP(AbroadListContract.V mView) {
		this.mView = mView;
		mM = new AbroadListM();
	}

	public void getCountryBuyData(String regionCode,int index,String transCode) {
		GlobalBuyListReq globalBuyListReq = new GlobalBuyListReq();
		globalBuyListReq.setRegionCode(regionCode);
		// The page index and size are sent as strings. The size must stay equal to the 20 that
		// AbroadListActivity uses in its more-pages check.
		globalBuyListReq.setiPageIndex(String.valueOf(index));
		globalBuyListReq.setiPageSize("20");
		mM.getCountryBuyData(globalBuyListReq,transCode)
				.map(new ApiFunction<>())
				.compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new ApiSubscriber<GlobalListRes>() {

					@Override
					public void onSubscribe(Disposable d) {
						if (index == 0 && request != null) {
							request.dispose();
						}
						request = d;
					}

					@Override
					public void onNext(GlobalListRes globalListRes) {
						mView.setData(globalListRes);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.loadFailed();
					}
				});
	}
}
