/*
 * Password-change screen. The confirm button checks the old and new fields, and that the new
 * password matches its repeat, before passing both plain texts to ModifyPasswordP. The forget link
 * opens ForgetPasswordActivity and closes this screen, and a successful change sends the user to
 * LoginActivity.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.password.ForgetPasswordActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordP> implements ModifyPasswordContract.V {
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.password_again)
    EditText passwordAgain;

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
        mP = new ModifyPasswordP(this);
    }

    @OnClick({R.id.icon_back, R.id.bt_sure, R.id.forget_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.forget_pass:
                ActivityUtils.startActivity(this, new Intent(this, ForgetPasswordActivity.class));
                finish();
                break;
            case R.id.bt_sure:
                // Checks stop at the first failure with one toast. The repeat field has no
                // separate emptiness check, but an empty repeat fails the match test, because an
                // empty new password is already rejected above.
                if (TextUtils.isEmpty(oldPassword.getText())){
                    ToastUtils.showShort(this,"请输入原密码");
                }else if (TextUtils.isEmpty(newPassword.getText())){
                    ToastUtils.showShort(this,"请输入新密码");
                }else if (!newPassword.getText().toString().equals(passwordAgain.getText().toString())){
                    ToastUtils.showShort(this,"两次密码输入不一致");
                }else{
                    mP.modifyPassword(oldPassword.getText().toString(),newPassword.getText().toString());
                }
                break;
        }
    }

    @Override
    public void modifySuccess() {
        ToastUtils.showShort(this,"密码修改成功");
        ActivityUtils.startActivity(this,new Intent(this, LoginActivity.class));
        finish();
    }
}
