/*
 * Presenter for the login screen. It builds request beans from what LoginActivity passes, sends
 * them through LoginM, and turns each response into stored session data or a call on the view. A
 * successful login, by password, SMS code or third-party id, stores the token, cMobile and a true
 * login flag in shared preferences before loginSuccess. Every request is bound to the activity's
 * DESTROY event, so results stop once the screen goes away.
 */
package com.calvavo.seasonchoice.ui.login;

import android.widget.Toast;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.login.bean.LoginReq;
import com.calvavo.seasonchoice.ui.login.bean.LoginRes;
import com.calvavo.seasonchoice.ui.login.bean.ThirdLoginReq;
import com.calvavo.seasonchoice.ui.login.bean.ThirdLoginRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.utils.EncryptUtil;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginP implements LoginContract.P {

    private LoginContract.V mView;
    private LoginM mM;

    /**
     * Takes the view so results reach LoginActivity, and creates one model for this presenter.
     */
    public LoginP(LoginContract.V mView) {
        this.mView = mView;
        mM = new LoginM();
    }

    /**
     * VerCode and Password are the two credential slots: the screen fills one and passes an empty
     * string for the other.
     */
    public void login(String type, String cMobile, String VerCode, String Password, String logintype) {
        LoginReq req = new LoginReq();
        req.setcMobile(cMobile);
        req.setVerCode(VerCode);
        // The password is hashed with EncryptUtil.md5, and only the hash goes into the request.
        req.setPassword(EncryptUtil.md5(Password));
        req.setLogintype(logintype);

        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so later results
        // are not delivered to the finished screen.
        mM.login(type, req)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseRes<LoginRes>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRes<LoginRes> loginResBaseRes) {
                        if (loginResBaseRes.isSuccess()) {
                            // The token, the phone and a true login flag are saved before
                            // loginSuccess finishes the activity.
                            PreferencesUtils.addToSharedPreferences(
                                    App.getAppInstance(), "token", loginResBaseRes.getData().getToken());
                            PreferencesUtils.addToSharedPreferences(
                                    App.getAppInstance(), "cMobile", loginResBaseRes.getData().getcMobile());
                            PreferencesUtils.addToSharedPreferences(
                                    App.getAppInstance(), "login", true);
                            mView.loginSuccess();
                        } else if ("0210".equals(loginResBaseRes.getCode())) {
                            Toast.makeText(App.getAppInstance(), loginResBaseRes.getMessage(), Toast.LENGTH_SHORT).show();
                            mView.switchLogin();
                        } else {
                            Toast.makeText(App.getAppInstance(), loginResBaseRes.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show the exception's message.
                        ToastUtils.showShort(App.getAppInstance(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike login, ApiFunction unwraps the response and ApiSubscriber handles it, so only onNext
     * is written here, and it only tells the view to start the countdown.
     */
    public void getVercode(String type, String cMobile, String logintype) {
        VercodeReq req = new VercodeReq();
        req.setcMobile(cMobile);
        req.setLogintype(logintype);
        mM
                .getVerCode(type, req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<VercodeRes>() {
                    @Override
                    public void onNext(VercodeRes vercodeRes) {
                        mView.sendVercode();
                    }
                });

    }

    /**
     * LoginActivity fills one of the three ids with the platform's user id and leaves the others
     * as empty strings.
     */
    public void getThirdLoginInfo(String wechatID, String alipayID, String qqID) {
        ThirdLoginReq req = new ThirdLoginReq();
        req.setWechatID(wechatID);
        req.setAlipayID(alipayID);
        req.setQqID(qqID);
        mM.getThirdLoginInfo(req)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseRes<ThirdLoginRes>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRes<ThirdLoginRes> thirdLoginResBaseRes) {
                        // Success stores the same three preferences as password login.
                        if (thirdLoginResBaseRes.isSuccess()) {
                            PreferencesUtils.addToSharedPreferences(
                                    App.getAppInstance(), "token", thirdLoginResBaseRes.getData().getToken());
                            PreferencesUtils.addToSharedPreferences(
                                    App.getAppInstance(), "cMobile", thirdLoginResBaseRes.getData().getcMobile());
                            PreferencesUtils.addToSharedPreferences(
                                    App.getAppInstance(), "login", true);
                            mView.loginSuccess();
                        } else if (thirdLoginResBaseRes.getCode().equals("0201")) {
                            mView.bindThirdAccount(wechatID, alipayID, qqID);
                        } else {
                            // Any other code only shows the server message.
                            ToastUtils.showShort(App.getAppInstance(), thirdLoginResBaseRes.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(App.getAppInstance(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
