/*
 * Shows the tracking number passed in the "expNo" extra after a fixed label; the back icon closes
 * it.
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
 * Logistics screen: shows the express tracking number that the order screens pass as "expNo".
 */
public class PostBirdActivity extends AppCompatActivity {

    @BindView(R.id.tv_exp_no)
    TextView tvExpNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_bird);
        // Binding follows setContentView so tvExpNo is found in that layout.
        ButterKnife.bind(this);
        // If the extra is missing, string concatenation shows the word null after the label.
        tvExpNo.setText("快递单号：" + getIntent().getStringExtra("expNo"));
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        finish();
    }
}
