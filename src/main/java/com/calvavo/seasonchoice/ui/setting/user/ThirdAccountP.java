/*
 * Turns the third-account screen's actions into requests through ThirdAccountM and reports each
 * result with a type code. Both subscriptions react only to onNext and stop when the activity is
 * destroyed.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.text.TextUtils;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.login.bean.ThirdLoginReq;
import com.calvavo.seasonchoice.ui.setting.user.bean.UnbindThirdReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ThirdAccountP implements ThirdAccountContract.P {
	private ThirdAccountContract.V mView;
	private ThirdAccountM mM;
	
	public ThirdAccountP(ThirdAccountContract.V mView) {
		this.mView = mView;
		mM = new ThirdAccountM();
	}
	
	public void bindThird(String wechatID, String alipayID, String qqID) {
		ThirdLoginReq req = new ThirdLoginReq();
		req.setWechatID(wechatID);
		req.setAlipayID(alipayID);
		req.setQqID(qqID);
		mM.bindThirdAccount(req).map(new ApiFunction())
        .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {

			@Override
			public void onNext(Object o) {
				// The type comes from whichever id is non-empty, checked in the order WeChat,
				// Alipay, QQ. For bindThird("", "", qqUserId) the first two checks fail and type
				// becomes 2; if all three ids are empty it stays 0.
				int type = 0;
				if(!TextUtils.isEmpty(wechatID)) {
					type = 0;
				} else if(!TextUtils.isEmpty(alipayID)) {
					type = 1;
				} else if(!TextUtils.isEmpty(qqID)) {
					type = 2;
				}
				mView.bindSuccess(type);
			}
		});
	}

	public void unbindThird(int type, String thirdtype) {
		UnbindThirdReq req = new UnbindThirdReq();
		req.setThirdtype(thirdtype);
		mM.unbindThirdAccount(req).map(new ApiFunction())
        .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber() {

			@Override
			public void onNext(Object o) {
				// Passes back the type the caller chose, without checking it against thirdtype.
				mView.unbindSuccess(type);
			}
		});
	}
}
