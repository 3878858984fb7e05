/*
 * Turns view actions into user-info updates. Each method fills a different field of ModifyUserReq,
 * sends it through ModifyUserM.bindSupport, and calls modifySuccess on the result. The
 * subscription ends when the activity is destroyed.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.user.bean.ModifyUserReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ModifyUserP implements ModifyUserContract.P {
	private ModifyUserContract.V mView;
	private ModifyUserM mM;
	
	public ModifyUserP(ModifyUserContract.V mView) {
		this.mView = mView;
		mM = new ModifyUserM();
	}
	
	public void bindSupport(String supportCode) {
		ModifyUserReq req = new ModifyUserReq();
		req.setSupportCode(supportCode);
		// Only the support code is set on this request, and modifyUserName sets only the name, so
		// the two actions share one endpoint and one success callback.
		mM.bindSupport(req).map(new ApiFunction())
        .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {

			@Override
			public void onNext(Object o) {
				mView.modifySuccess();
			}
		});
	}

	public void modifyUserName(String name) {
		ModifyUserReq req = new ModifyUserReq();
		req.setName(name);
		mM.bindSupport(req).map(new ApiFunction())
        .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {

			@Override
			public void onNext(Object o) {
				mView.modifySuccess();
			}
		});
	}
}
