/*
 * Two-step phone-number change. Step one shows the current number and requests a code for it. On
 * next, it checks that the code is filled and the new number is valid, asks ModifyTelP for a code
 * to the new number, and shows step two. Step two submits the stored new number with its code.
 * canFinish records which step is showing, so the back icon returns from step two to step one
 * instead of closing.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.utils.PhoneUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class ModifyTelActivity extends BaseActivity<ModifyTelP> implements ModifyTelContract.V {
    @BindView(R.id.old_tel)
    TextView oldTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_vercode)
    TextView getVercode;
    @BindView(R.id.new_tel)
    EditText newTel;
    @BindView(R.id.new_code)
    EditText newCode;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;

    /**
     * New number saved when leaving step one; step two submits this value, not the field's current
     * text.
     */
    String mobile = "";

    private boolean canFinish = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_tel;
    }

    @Override
    public void initView() {
        // Reads UserActivity's static mobile field rather than an Intent extra.
        oldTel.setText("验证原手机号：" + UserActivity.mobile);
    }

    @Override
    public void initData() {

    }

    @Override
    public void modifySuccess() {
        ToastUtils.showShort(this,"手机号修改成功");
        finish();
    }

    @Override
    public void getOldVerCode() {
        ToastUtils.showShort(this,"已发送验证码");
    }

    @Override
    public void getNewVerCode() {
        ToastUtils.showShort(this,"已发送验证码");
    }

    @Override
    public void setP() {
        mP = new ModifyTelP(this);
    }

    @OnClick({R.id.icon_back, R.id.get_vercode,R.id.bt_next,R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                if (canFinish) {
                    finish();
                } else {
                    llFirst.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                    canFinish = true;
                }
                break;
            case R.id.get_vercode:
                mP.getOldCode();
                break;
            case R.id.bt_next:
                if (TextUtils.isEmpty(etCode.getText())) {
                    ToastUtils.showShort(this, "请输入验证码");
                } else if (!PhoneUtil.isPhoneNumber(newTel.getText().toString())) {
                    ToastUtils.showShort(this, "请输入正确格式的手机号");
                } else {
                    mobile = newTel.getText().toString();
                    mP.getNewCode(newTel.getText().toString(),etCode.getText().toString());
                    // The screen switches to step two right after the request is made, without
                    // waiting for getNewVerCode.
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.VISIBLE);
                    // back now returns to the first step instead of closing
                    canFinish = false;
                }
                break;
            case R.id.bt_sure:
                if(TextUtils.isEmpty(newCode.getText())){
                    ToastUtils.showShort(this,"请输入验证码");
                }else{
                    // Uses the number stored in mobile, so edits to the hidden new-number field
                    // after step one are not sent.
                    mP.modifyTel(mobile,newCode.getText().toString());
                }
                break;
        }
    }

}
