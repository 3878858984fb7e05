/*
 * Takes a code from one text field and submits it through ModifyUserP. The back icon closes the
 * screen, and the confirm button calls bindSupport only when the field is not empty. The
 * presenter's modifySuccess callback shows a toast and closes the screen.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class BindSupportActivity extends BaseActivity<ModifyUserP> implements ModifyUserContract.V{
    @BindView(R.id.bind_code)
    EditText bindCode;
    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_support;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
        mP = new ModifyUserP(this);
    }

    @OnClick({R.id.icon_back, R.id.sure_bind})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.icon_back:
                finish();
                break;
            case R.id.sure_bind:
                // An empty field only shows a toast and sends nothing.
                if(TextUtils.isEmpty(bindCode.getText())){
                    ToastUtils.showShort(this,"请输入推荐码");
                }else{
                    mP.bindSupport(bindCode.getText().toString());
                }
                break;
        }
    }

    @Override
    public void modifySuccess() {
        ToastUtils.showShort(this,"绑定成功");
        finish();
    }
}
