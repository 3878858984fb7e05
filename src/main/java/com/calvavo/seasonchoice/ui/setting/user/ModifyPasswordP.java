/*
 * Presenter for the password change: it hashes both passwords, hands the request to
 * ModifyPasswordM and calls modifySuccess once the response passes ApiFunction.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.user.bean.ModifyPasswordReq;
import com.calvavo.seasonchoice.utils.EncryptUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ModifyPasswordP implements ModifyPasswordContract.P {
    private ModifyPasswordContract.V mView;
    private ModifyPasswordM mM;

    public ModifyPasswordP(ModifyPasswordContract.V view){
        mView = view;
        mM = new ModifyPasswordM();
    }

    public void modifyPassword(String old, String newP){
        ModifyPasswordReq req = new ModifyPasswordReq();
        // Both values go out as EncryptUtil.md5 digests rather than the typed text; errors are
        // left to ApiSubscriber's default onError.
        req.setOldPassword(EncryptUtil.md5(old));
        req.setNewPassword(EncryptUtil.md5(newP));
        mM.modifyPassword(req)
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
