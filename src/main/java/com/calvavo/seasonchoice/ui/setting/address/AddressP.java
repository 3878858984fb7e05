/*
 * Presenter that turns each view request into a network call on AddressM, unwraps the reply with
 * ApiFunction, ties the subscription to the activity's lifetime and reports back through the view
 * interface. Only the list load shows a loading indicator. Delete and set-default report success
 * through deleSuccess or defaultSuccess, and the view reloads on those.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddressRes;
import com.calvavo.seasonchoice.ui.setting.address.bean.DeleAddresReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class AddressP implements AddressContract.P {
    private AddressM mM = new AddressM();
    private AddressContract.V mView;

    public AddressP(AddressContract.V view) {
        mView = view;
    }

    @Override
    public void getAddressData() {
        // Started before the request. onNext ends it once the list, null or not, is delivered, or
        // onError once the request fails.
        mView.showSimpleLoading("");
        mM.getAddress()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<AddressRes>() {
                    @Override
                    public void onNext(AddressRes addressRes) {
                        // A null list reaches setData too, which clears the screen.
                        mView.setData(addressRes.getAddressList());
                        mView.endSimpleLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs ApiSubscriber's own error handling first, then closes the indicator
                        // so it does not stay up after a failure.
                        super.onError(e);
                        mView.endSimpleLoading();
                    }
                });
    }

    @Override
    public void deleAddress(String addrId) {
        // The request holds only the id; the same type serves set-default below.
        DeleAddresReq deleAddresReq = new DeleAddresReq();
        deleAddresReq.setAddrID(addrId);
        mM.deleAddress(deleAddresReq)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    // There is no onError override, so a failure gets only ApiSubscriber's own
                    // handling and deleSuccess is not called.
                    @Override
                    public void onNext(Object o) {
                        mView.deleSuccess();
                    }
                });
    }

    @Override
    public void defaultAddress(String addrId) {
        DeleAddresReq deleAddresReq = new DeleAddresReq();
        deleAddresReq.setAddrID(addrId);
        mM.defaultAddress(deleAddresReq)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    // Like delete, only success reaches the view.
                    @Override
                    public void onNext(Object o) {
                        mView.defaultSuccess();
                    }
                });
    }
}
