/*
 * Drives the phone-number change. Each action builds a request, gets an Observable from
 * ModifyTelM, unwraps it with ApiFunction and binds it to the view so it stops at DESTROY. It then
 * calls the view on success. Only onNext is overridden, so failures are left to ApiSubscriber's
 * own handling and the view is not told.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.ModifyTelReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ModifyTelP implements ModifyTelContract.P {
	private ModifyTelContract.V mView;
	private ModifyTelM mM;
	
	public ModifyTelP(ModifyTelContract.V view) {
		mView = view;
		mM = new ModifyTelM();
	}
	
	/**
	 * Sends an empty string as the payload, unlike getNewCode, which sends the new number and a
	 * code.
	 */
	public void getOldCode() {
		mM.getVerCode("0413", "")
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<VercodeRes>() {

					@Override
					public void onNext(VercodeRes vercodeRes) {
						mView.getOldVerCode();
					}
				});
	}

	public void getNewCode(String cMobile, String VerCode) {
		ModifyTelReq req = new ModifyTelReq();
		req.setcMobile(cMobile);
		req.setVerCode(VerCode);
		// Uses the same code string as getOldCode, so only this JSON payload tells the two
		// requests apart.
		String json = new Gson().toJson(req);
		mM.getVerCode("0413", json)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<VercodeRes>() {

					@Override
					public void onNext(VercodeRes vercodeRes) {
						mView.getNewVerCode();
					}
				});
	}

	public void modifyTel(String cMobile, String VerCode) {
		ModifyTelReq req = new ModifyTelReq();
		req.setcMobile(cMobile);
		req.setVerCode(VerCode);
		// Unlike getNewCode, this passes the request object itself to the model, which does the
		// JSON conversion.
		mM.modifyTel(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {

					@Override
					public void onNext(Object o) {
						mView.modifySuccess();
					}
				});
	}

}
