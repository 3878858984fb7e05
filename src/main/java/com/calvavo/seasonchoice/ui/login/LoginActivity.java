/*
 * Login screen for ordinary users and merchants, with password login, SMS code login, and QQ or
 * WeChat sign-in through ShareSDK. Taps are routed by view id in onClick, which checks the phone
 * field and hands requests to the LoginP presenter. The presenter answers through loginSuccess,
 * sendVercode, bindThirdAccount and switchLogin. Two fields are shared state: loginIdentity, sent
 * with every request, and login_type, which decides whether the password box is sent as a password
 * or as a verification code. After a code is sent, a one-second countdown keeps the SMS button
 * disabled until the countdown ends or the screen is destroyed.
 */
package com.calvavo.seasonchoice.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.ui.login.bean.QQPlatRes;
import com.calvavo.seasonchoice.ui.login.bean.WechatPlatRes;
import com.calvavo.seasonchoice.ui.password.ForgetPasswordActivity;
import com.calvavo.seasonchoice.ui.register.ChooseRegisterTypeActivity;
import com.calvavo.seasonchoice.ui.register.RegisterActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.PhoneUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * mP, assigned in setP, is the presenter that every click handler and platform callback below
 * calls into.
 */
public class LoginActivity extends BaseActivity<LoginP> implements LoginContract.V {
    @BindView(R.id.common_login)
    TextView commonLogin;
    @BindView(R.id.company_login)
    TextView companyLogin;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * loginSms also shows the countdown and stays disabled while the countdown runs.
     */
    @BindView(R.id.login_sms)
    TextView loginSms;
    @BindView(R.id.tv_others)
    TextView tvOthers;
    @BindView(R.id.ll_others)
    LinearLayout llOthers;
    @BindView(R.id.login_type)
    TextView loginType;

    //1为验证码登录，0为密码登录
    int login_type = 0;

    //登录身份，默认01是普通身份，02是商家
    String loginIdentity = "01";

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * The presenter gets this activity as its view, so its results come back to the callback
     * methods further down.
     */
    @Override
    public void setP() {
        mP = new LoginP(this);

    }

    /**
     * Each click is dispatched by the clicked view's id in the switch below.
     */
    @OnClick({2131296637, 2131296352, 2131296358, 2131296638, 2131296640, 2131296639, 2131297021, 2131296444,
            2131296521, 2131296567, 2131296554})
    public void onClick(View view) {
        switch (view.getId()) {
            //切换为普通用户
            case R.id.common_login:
                // Identity "01" is kept for later requests, and tvOthers and llOthers are shown
                // only for this identity, the same way switchLogin does it.
                loginIdentity = "01";
                commonLogin.setTextColor(Color.parseColor("#FB8586"));
                companyLogin.setTextColor(Color.parseColor("#938D8D"));
                tvOthers.setVisibility(View.VISIBLE);
                llOthers.setVisibility(View.VISIBLE);
                break;
            case R.id.company_login:
                // Identity "02" moves the highlight colour to companyLogin and hides the others
                // views.
                loginIdentity = "02";
                commonLogin.setTextColor(Color.parseColor("#938D8D"));
                companyLogin.setTextColor(Color.parseColor("#FB8586"));
                tvOthers.setVisibility(View.GONE);
                llOthers.setVisibility(View.GONE);
                break;
            //忘记密码
            case R.id.forget_pass:
                ActivityUtils.startActivity(this, new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.iv_qq:
                // The listener is attached before showUser starts the request, so the result
                // reaches it.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // exportData gives the platform's stored auth data as JSON, parsed into
                        // QQPlatRes; its user id is sent as qqID, the third argument, and the
                        // other two ids are empty.
                        String authonInfo = platform.getDb().exportData();
                        QQPlatRes qqPlatRes = new Gson().fromJson(authonInfo, QQPlatRes.class);
                        mP.getThirdLoginInfo("", "", qqPlatRes.getUserID());
                        Log.d("luck", "authonInfo received");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.printStackTrace();
                        // runOnUiThread runs the failure toast on the main thread, whichever
                        // thread delivers this callback.
                        runOnUiThread(() -> ToastUtils.showShort(LoginActivity.this, "登录失败"));
                    }

                    // Cancelling authorization leaves the screen unchanged.
                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                // Any stored authorization is removed first, so each tap goes through QQ
                // authorization again instead of reusing the old one.
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.showUser(null);//获取用户资料
                break;
            case R.id.iv_wechat:
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Same flow as QQ, but the user id goes into the first argument as
                        // wechatID.
                        String authonInfo = platform.getDb().exportData();
                        WechatPlatRes wechatPlatRes = new Gson().fromJson(authonInfo, WechatPlatRes.class);
                        mP.getThirdLoginInfo(wechatPlatRes.getUserID(), "", "");
                        Log.d("luck", "authonInfo received");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.printStackTrace();
                        runOnUiThread(() -> ToastUtils.showShort(LoginActivity.this, "登录失败"));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                // Stored WeChat authorization is cleared the same way before the profile is
                // requested.
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                wechat.showUser(null);//获取用户资料
                break;
            //注册
            case R.id.tv_register:
                ActivityUtils.startActivity(this,
                        new Intent(this, ChooseRegisterTypeActivity.class));
                break;
            // Leaving without logging in sets Global.logout to 1, as onBackPressed also does;
            // loginSuccess sets it back to 0.
            case R.id.login_exit:
                Global.logout = 1;
                finish();
                break;
            //获取手机验证码，发送成功后改为验证码登录
            case R.id.login_sms:
                // The code request uses type "0105" and the current identity, and sends only when
                // the phone number passes PhoneUtil.
                if (PhoneUtil.isPhoneNumber(etTel.getText().toString()))
                    mP.getVercode("0105", etTel.getText().toString(), loginIdentity);
                else
                    ToastUtils.showShort(LoginActivity.this, "请输入正确的手机号");
                break;
            case R.id.login_sure:
                // The phone check comes first. The etPassword box must then be non-empty in both
                // modes, because in code mode that same box holds the SMS code.
                if (!PhoneUtil.isPhoneNumber(etTel.getText().toString()))
                    ToastUtils.showShort(LoginActivity.this, "请输入正确的手机号");
                else if (TextUtils.isEmpty(etPassword.getText())) {
                    ToastUtils.showShort(LoginActivity.this, "请输入正确的密码");
                } else if (login_type == 0) {
                    // Password mode uses type "0106": the box text goes into the Password slot and
                    // VerCode is empty.
                    mP.login("0106", etTel.getText().toString(), "", etPassword.getText().toString(), loginIdentity);
                } else if (login_type == 1) {
                    // Code mode, reached only after sendVercode sets login_type to 1, also uses
                    // "0106": the box text is sent as VerCode and Password is empty.
                    mP.login("0106", etTel.getText().toString(), etPassword.getText().toString(), "", loginIdentity);
                }
                break;
        }
    }

    @Override
    public void loginSuccess() {
        // The presenter reaches this only after it has stored the token, the phone and the login
        // flag.
        Global.logout = 0;
        finish();
    }

    //点击发送验证码
    Disposable subscribe;

    /**
     * Called when the code request succeeds. It disables the SMS button, switches later submits to
     * code login and starts a countdown.
     */
    @Override
    public void sendVercode() {
        loginSms.setEnabled(false);
        login_type = 1;
        ToastUtils.showShort(this, "验证码发送成功");
        // interval emits 0, 1, 2 and so on, once per second. Ticks 0 to 60 show 60 minus the tick,
        // so the button reads 60秒后重发 down to 0秒后重发. Tick 61, about 61 seconds in, restores the
        // label, re-enables the button and disposes the timer.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RetrofitScheduler.schedulersTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong <= 60) {
                            // post runs the text change on the button's UI thread, whichever
                            // thread the scheduler delivers ticks on.
                            loginSms.post(() -> loginSms.setText((60 - aLong) + "秒后重发"));
                        } else {
                            loginSms.post(() -> {
                                loginSms.setText("短信验证码登录");
                                loginSms.setEnabled(true);
                            });
                            // The first tick comes a second after subscribing, so subscribe
                            // already holds this subscription when the countdown ends and stops
                            // itself here.
                            subscribe.dispose();
                        }
                    }
                });
    }

    @Override
    public void bindThirdAccount(String wechatID, String alipayID, String qqID) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("wechatID", wechatID);
        intent.putExtra("alipayID", alipayID);
        intent.putExtra("qqID", qqID);
        ActivityUtils.startActivity(this, intent);
    }

    /**
     * Flips the identity after a login answered with code "0210", using the same colours and
     * visibility as the two identity tabs. Any other identity value is left unchanged.
     */
    @Override
    public void switchLogin() {
        if ("01".equals(loginIdentity)) {
            loginIdentity = "02";
            commonLogin.setTextColor(Color.parseColor("#938D8D"));
            companyLogin.setTextColor(Color.parseColor("#FB8586"));
            tvOthers.setVisibility(View.GONE);
            llOthers.setVisibility(View.GONE);
        } else if ("02".equals(loginIdentity)) {
            loginIdentity = "01";
            commonLogin.setTextColor(Color.parseColor("#FB8586"));
            companyLogin.setTextColor(Color.parseColor("#938D8D"));
            tvOthers.setVisibility(View.VISIBLE);
            llOthers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaving with back sets Global.logout to 1, like the exit button.
     */
    @Override
    public void onBackPressed() {
        Global.logout = 1;
        super.onBackPressed();
    }

    /**
     * A countdown that is still running is disposed so its ticks stop touching loginSms; subscribe
     * is null when no code was sent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
