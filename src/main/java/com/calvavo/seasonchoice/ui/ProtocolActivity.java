/*
 * Static screen that shows fixed user protocol text set in code rather than from resources, and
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
 * Read-only user protocol screen opened from the register screen. It makes no request.
 */
public class ProtocolActivity extends AppCompatActivity {

    @BindView(R.id.protocol_content)
    TextView protocolContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Binding must follow setContentView so protocolContent is found in that layout.
        ButterKnife.bind(this);
        protocolContent.setText("欢迎注册本平台。注册即表示您同意遵守本协议。\n" +
                "您应提供真实、准确的注册信息，并妥善保管账户和密码，因账户被他人使用造成的后果由您承担。\n" +
                "您不得利用本平台从事任何违法活动。本平台有权在您违反本协议时停用您的账户。");
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        // finish returns to the screen that opened this one.
        finish();
    }
}
