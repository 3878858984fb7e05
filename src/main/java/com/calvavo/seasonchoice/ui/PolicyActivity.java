/*
 * Static screen that shows fixed privacy policy text set in code rather than from resources, and
 * closes on the back icon.
 */
package com.calvavo.seasonchoice.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;

/**
 * Read-only privacy policy screen opened from Settings. It makes no request.
 */
public class PolicyActivity extends AppCompatActivity {

    @BindView(R.id.policy_content)
    TextView policyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // Binding must follow setContentView so policyContent is found in that layout.
        ButterKnife.bind(this);
        policyContent.setText("本平台重视您的隐私。我们只收集为您提供服务所必需的信息，如手机号、收货地址和订单信息。\n" +
                "这些信息仅用于账户登录、订单处理和售后服务，未经您的同意，不会向任何第三方提供。\n" +
                "您可以随时在设置中查看和修改您的个人信息。如有疑问，请联系客服。");
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        // finish returns to the screen that opened this one.
        finish();
    }
}
