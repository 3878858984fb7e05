/*
 * Runs password recovery as two steps on one screen: first the phone number and SMS code are
 * verified, then a new password is entered and sent as an MD5 hash. The current step is kept only
 * in visible text, the title and the confirm button's label, which onClick compares to decide what
 * to do; checkSuccess and the back branch rewrite both when switching. Requests go through the
 * presenter created in setP, which calls back sendVercode, checkSuccess or resetSuccess.
 */
package com.calvavo.seasonchoice.ui.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.utils.EncryptUtil;
import com.calvavo.seasonchoice.utils.PhoneUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordP> implements ForgetPasswordContract.V{


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_vercode)
    EditText etVercode;
    @BindView(R.id.get_vercode)
    TextView getVercode;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.password_again)
    EditText passwordAgain;

    @Override
    public int getContentLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
        // onClick uses mP for every request, so the presenter must exist before clicks arrive.
        mP = new ForgetPasswordP(this);
    }

    @OnClick({R.id.icon_back, R.id.get_vercode, R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                // In step one back closes the screen; in step two it restores the phone and code
                // fields instead. Any other title text makes back do nothing.
                if(title.getText().toString().equals("找回密码")){
                    finish();
                }else if(title.getText().toString().equals("重置密码")){
                    title.setText("找回密码");
                    btSure.setText("下一步");
                    llTel.setVisibility(View.VISIBLE);
                    etVercode.setVisibility(View.VISIBLE);
                    etPassword.setVisibility(View.GONE);
                    passwordAgain.setVisibility(View.GONE);
                }
                break;
            case R.id.get_vercode:
                // A code is requested only for a number PhoneUtil accepts; success is reported
                // through sendVercode.
                if (!(PhoneUtil.isPhoneNumber(etTel.getText().toString()))) {
                    ToastUtils.showShort(this, "请输入正确的手机号码");
                    return;
                }
                mP.getVercode("0107",etTel.getText().toString());
                break;
            case R.id.bt_sure:
                // The label selects the step: 下一步 verifies phone and code, 完成 submits the new
                // password; these strings must match the ones written in checkSuccess and the back
                // branch exactly.
                if (btSure.getText().toString().equals("下一步")) {
                    if (!(PhoneUtil.isPhoneNumber(etTel.getText().toString()))) {
                        ToastUtils.showShort(this, "请输入正确的手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(etVercode.getText())) {
                        ToastUtils.showShort(this, "请输入验证码");
                        return;
                    }
                    mP.forgetPassword(etTel.getText().toString(),etVercode.getText().toString());
                } else if (btSure.getText().toString().equals("完成")) {
                    if (TextUtils.isEmpty(etPassword.getText())) {
                        ToastUtils.showShort(this, "请输入密码");
                        return;
                    }
                    // Compared as plain text: abc123 and abc123 pass, while a filled password with
                    // an empty confirm field fails here.
                    if(!etPassword.getText().toString().equals(passwordAgain.getText().toString())){
                        ToastUtils.showShort(this, "两次密码输入不一致");
                        return;
                    }
                    // Only the MD5 hash leaves the screen; phone and code are not sent again in
                    // this step.
                    mP.resetPassword(EncryptUtil.md5(etPassword.getText().toString()));
                }
                break;

        }
    }

    @Override
    public void sendVercode() {
        ToastUtils.showShort(this, "验证码已发送");
    }

    @Override
    public void checkSuccess() {
        title.setText("重置密码");
        btSure.setText("完成");
        llTel.setVisibility(View.GONE);
        etVercode.setVisibility(View.GONE);
        etPassword.setVisibility(View.VISIBLE);
        passwordAgain.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetSuccess() {
        ToastUtils.showShort(this, "重置密码成功");
        finish();

    }
}
