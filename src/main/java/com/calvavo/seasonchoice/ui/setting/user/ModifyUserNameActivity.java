/*
 * Lets the user edit their nickname. The field is prefilled from UserActivity.name, the confirm
 * button checks it and passes it to ModifyUserP, and modifySuccess shows a toast and closes the
 * screen.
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

public class ModifyUserNameActivity extends BaseActivity<ModifyUserP> implements ModifyUserContract.V {

	@BindView(R.id.user_name)
    EditText userName;
	
	@Override
	public int getContentLayout() {
		return R.layout.activity_modify_user_name;
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		// Prefills the field only when the stored name is non-empty.
		if(!UserActivity.name.isEmpty()) {
			userName.setText(UserActivity.name);
		}
	}

	@Override
	public void setP() {
		mP = new ModifyUserP(this);
	}

	@OnClick({R.id.icon_back,R.id.sure_modify})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_back:
			finish();
			break;
			
		case R.id.sure_modify:
			// TextUtils.isEmpty rejects both null and zero-length text; a name made only of spaces
			// still passes.
			if(TextUtils.isEmpty(userName.getText())) {
				ToastUtils.showShort(this, "请输入昵称");
            } else {
            	mP.modifyUserName(userName.getText().toString());
            }
			break;

		default:
			break;
		}
	}


	@Override
	public void modifySuccess() {
		ToastUtils.showShort(this, "昵称修改成功");
		// Closing here returns to the previous screen only after the server has accepted the name.
		finish();
	}

}
