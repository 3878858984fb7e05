/*
 * Presenter for the country screen. It asks AbroadM for the list, unwraps the response with
 * ApiFunction, ties the subscription to the fragment's lifetime and passes each result to setData.
 * Errors are left to ApiSubscriber.
 */
package com.calvavo.seasonchoice.ui.abroad;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobaCountryRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class AbroadP implements AbroadContract.P {
	private AbroadContract.V mView;
	private AbroadM mM;

	public AbroadP(AbroadContract.V mView) {
		this.mView = mView;
		mM = new AbroadM();
	}

	public void getCountryData(String globalType) {
		mM.getCountryData(globalType)
				.map(new ApiFunction<>())
				.compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(new ApiSubscriber<GlobaCountryRes>() {

					@Override
					public void onNext(GlobaCountryRes globaCountryRes) {
						mView.setData(globaCountryRes);
					}
				});
	}
}
