/*
 * Lets the user pick between two registration kinds and opens RegisterActivity for the pick. It
 * passes register_type 0 or 1 along with the wechatID, alipayID and qqID extras this screen itself
 * received. The close control finishes the screen, while choosing a kind leaves it on the back
 * stack.
 */
package com.calvavo.seasonchoice.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;

public class ChooseRegisterTypeActivity extends AppCompatActivity {

    @BindView(R.id.ll_type_user)
    LinearLayout llTypeUser;
    @BindView(R.id.ll_type_company)
    LinearLayout llTypeCompany;

    /**
     * onCreate replaces these with getStringExtra results, which are null when an extra is absent,
     * so they may be forwarded as null rather than empty.
     */
    String wechatID = "";
    String alipayID = "";
    String qqID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_register_type);
        ButterKnife.bind(this);

        wechatID = getIntent().getStringExtra("wechatID");
        alipayID = getIntent().getStringExtra("alipayID");
        qqID = getIntent().getStringExtra("qqID");
    }

    /**
     * The two register branches differ only in register_type, which RegisterActivity reads as an
     * int with 0 as its default.
     */
    @OnClick({R.id.ll_type_user, R.id.ll_type_company, R.id.ic_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type_user:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                intent1.putExtra("register_type", 0);
                intent1.putExtra("wechatID", wechatID);
                intent1.putExtra("alipayID", alipayID);
                intent1.putExtra("qqID", qqID);
                startActivity(intent1);
                break;
            case R.id.ll_type_company:
                Intent intent2 = new Intent(this, RegisterActivity.class);
                intent2.putExtra("register_type", 1);
                intent2.putExtra("wechatID", wechatID);
                intent2.putExtra("alipayID", alipayID);
                intent2.putExtra("qqID", qqID);
                startActivity(intent2);
                break;
            case R.id.ic_close:
                finish();
                break;
        }
    }
}
