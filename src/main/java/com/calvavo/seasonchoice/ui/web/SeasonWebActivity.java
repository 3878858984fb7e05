package com.calvavo.seasonchoice.ui.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

/**
 * Salesman web page. MineFragment saves the web token under "newToken" before opening this
 * screen; the page is the server's (RetrofitClient.serverUrl) "salesman" page for that token.
 */
public class SeasonWebActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_web);
        ButterKnife.bind(this);
        String token = PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "newToken", "");
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(RetrofitClient.serverUrl(this) + "salesman?token=" + token);
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        finish();
    }
}
