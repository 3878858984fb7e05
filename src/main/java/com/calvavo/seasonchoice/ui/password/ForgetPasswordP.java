/*
 * Runs the recovery calls for the activity. Each method fills a request bean, gets an Observable
 * from ForgetPasswordM, maps it with ApiFunction, binds it to the activity lifecycle and
 * subscribes. On onNext it reports back to the view. Only onNext is overridden, so any other
 * outcome is left to ApiSubscriber.
 */
package com.calvavo.seasonchoice.ui.password;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.password.bean.ForgetPasswordReq;
import com.calvavo.seasonchoice.ui.password.bean.ResetPasswordReq;
import com.calvavo.seasonchoice.ui.register.bean.RegisterRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ForgetPasswordP implements ForgetPasswordContract.P {
    private ForgetPasswordContract.V mView;

    private ForgetPasswordM mM;


    public ForgetPasswordP(ForgetPasswordContract.V view) {
        mView = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // ForgetPasswordM.
        mM = new ForgetPasswordM();
    }

    public void getVercode(String type, String phone){
        VercodeReq vercodeReq =new VercodeReq();
        vercodeReq.setcMobile(phone);
        mM.getVerCode(type,vercodeReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<VercodeRes>() {
                    @Override
                    public void onNext(VercodeRes vercodeRes) {
                        mView.sendVercode();
                    }
                });
    }

    public void forgetPassword(String cMobile , String vercode){

        ForgetPasswordReq forgetPasswordReq =new ForgetPasswordReq();
        forgetPasswordReq.setcMobile(cMobile);
        forgetPasswordReq.setVerCode(vercode);


        mM.forgetPassword(forgetPasswordReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<RegisterRes>() {
            @Override
            public void onNext(RegisterRes registerRes) {
                // The token is saved before checkSuccess switches the screen, so it is already
                // stored when the user submits the new password.
                PreferencesUtils.addToSharedPreferences(App.getAppInstance(),"token",registerRes.getToken());
                mView.checkSuccess();
            }
        });
    }

    public void resetPassword(String password){
        ResetPasswordReq resetPasswordReq =new ResetPasswordReq();
        resetPasswordReq.setPassword(password);
        mM.resetPassword(resetPasswordReq)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                mView.resetSuccess();
            }
        });
    }
}
