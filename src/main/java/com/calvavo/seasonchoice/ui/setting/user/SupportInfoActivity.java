/*
 * Shows read-only support details. After ButterKnife binds the four text views, each is filled
 * from a static field on UserActivity, and the back icon closes the screen.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;

public class SupportInfoActivity extends AppCompatActivity {

	@BindView(R.id.support_name)
    TextView supportName;
	@BindView(R.id.support_no)
    TextView supportNo;
	@BindView(R.id.support_code)
    TextView supportCode;
	@BindView(R.id.support_tel)
    TextView supportTel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_info);
		// Binding must come before the setText calls, because the view fields stay null until it
		// runs.
		ButterKnife.bind(this);
		supportName.setText(UserActivity.supportName);
		supportNo.setText(UserActivity.supportNo);
		supportCode.setText(UserActivity.supportCode);
		supportTel.setText(UserActivity.supportTel);
	}


	@OnClick(R.id.icon_back)
	public void onClick() {
		finish();
	}

}
