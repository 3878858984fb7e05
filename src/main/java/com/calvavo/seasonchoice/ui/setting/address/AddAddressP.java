/*
 * Presenter for the address form. It copies the form values into an AddAddresReq and sends it
 * through AddAddressM. It then unwraps the response with ApiFunction, ties the stream to the
 * activity's lifecycle and calls addSuccess when a value arrives.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddAddresReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class AddAddressP implements AddAddressContract.P {

    private AddAddressContract.V mView;
    private AddAddressM mM;

    public AddAddressP(AddAddressContract.V mView) {
        this.mView = mView;
        this.mM = new AddAddressM();
    }

    /**
     * No addrID is set here, so the add request leaves that field at the bean's default.
     */
    public void addAddresData(String linkman, String mobile, String province, String city, String district, String address) {
        AddAddresReq req = new AddAddresReq();
        req.setLinkman(linkman);
        req.setMobile(mobile);
        req.setProvince(province);
        req.setCity(city);
        req.setDistrict(district);
        req.setAddress(address);

        // Only onNext is overridden, so errors go to ApiSubscriber's own handling, and the view
        // gets no failure callback from here.
        mM.addAddres(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.addSuccess();
                    }
                });
    }

    /**
     * Differs from addAddresData only by setting addrID and calling editAddres; both report
     * success through the same addSuccess callback.
     */
    public void editAddresData(String addrID, String linkman, String mobile, String province, String city, String district, String address) {
        AddAddresReq req = new AddAddresReq();
        req.setAddrID(addrID);
        req.setLinkman(linkman);
        req.setMobile(mobile);
        req.setProvince(province);
        req.setCity(city);
        req.setDistrict(district);
        req.setAddress(address);

        mM.editAddres(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.addSuccess();
                    }
                });
    }
}
