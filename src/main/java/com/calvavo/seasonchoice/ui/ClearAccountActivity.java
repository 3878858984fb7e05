/*
 * Static screen: shows fixed text, set in code, on how to request account clearing, and closes on
 * the back icon.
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
 * Explains how to clear the account. There is nothing to submit: no request clears an account.
 */
public class ClearAccountActivity extends AppCompatActivity {

    @BindView(R.id.clear_account_content)
    TextView clearAccountContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_account);
        // Binding must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);
        clearAccountContent.setText("如需注销账户，请联系客服提交申请，客服核实身份后将为您办理。\n" +
                "注销前请确认账户内没有未完成的订单。\n" +
                "账户注销后，您的个人信息、订单记录和收藏将被清除且无法恢复。");
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        // finish returns to whichever screen opened this one.
        finish();
    }
}
