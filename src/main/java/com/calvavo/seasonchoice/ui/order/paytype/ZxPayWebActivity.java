/*
 * Opens a third-party payment page by generating a local HTML page whose script builds a hidden
 * form and POSTs the caller's packet to the caller's URL, all inside a Tencent WebView. The caller
 * starts it through startActivityForResult with the url and packet extras, and initView reads
 * them, passes them through escapeJs and loads the generated page. Later navigations stay in the
 * WebView. When a URL containing finishpay.html is reached, the activity sets RESULT_OK and
 * finishes.
 */
package com.calvavo.seasonchoice.ui.order.paytype;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.WechatPayRes;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class ZxPayWebActivity extends BaseActivity<PayTypeP> implements PayTypeContract.V {
    private WebView webView;
    @Override
    public int getContentLayout() {
        return R.layout.activity_zxpay_web;
    }

    @Override
    public void initView() {
        // JavaScript must be on because the generated page submits its form only from script.
        webView=findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
// 请求焦点
        webView.requestFocus();
//滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            /**
             * 点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.a("hththt",url);
                // This is a substring test, so finishpay.html anywhere in the URL, path or query,
                // ends the flow; setResult comes before finish so the caller's onActivityResult
                // receives RESULT_OK.
                if(url.contains("finishpay.html")){

                    Intent mIntent = new Intent();
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.a("hththt",request,error);
            }
        });


        // Both extras come from startActivityForResult below; a missing extra is null, and
        // escapeJs turns it into the four letters null inside the quoted JS string.
        String url = getIntent().getStringExtra("url");
        String packet = getIntent().getStringExtra("packet");
        // The script calls my_post at load: it creates a POST form whose action is url, adds one
        // hidden input named packet and submits it, so the packet reaches the server as an
        // ordinary form field.
        String postData = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <title></title>\n" +
                "\n" +
                "</head>\n" +
                "<body>\n" +
                "</body>\n" +
                "\n" +
                "<script type=\"text/javascript\">\n" +
                "    function my_post() {\n" +
                "        var params = {\"packet\":\""+escapeJs(packet)+"\"};\n" +
                "        var method = \"POST\";\n" +
                "        var form = document.createElement(\"form\");\n" +
                "        form.setAttribute(\"method\", method);\n" +
                "        form.setAttribute(\"action\", \""+escapeJs(url)+"\");\n" +
                "\n" +
                "        for(var key in params){\n" +
                "              console.log(key)\n" +
                "            if (params.hasOwnProperty(key)) {\n" +
                "\n" +
                "                var hiddenFild = document.createElement(\"input\");\n" +
                "                hiddenFild.setAttribute(\"type\", \"hidden\");\n" +
                "                hiddenFild.setAttribute(\"name\", key);\n" +
                "                hiddenFild.setAttribute(\"value\", params[key]);\n" +
                "            }\n" +
                "\n" +
                "            form.appendChild(hiddenFild);\n" +
                "        }\n" +
                "\n" +
                "        document.body.appendChild(form);\n" +
                "        form.submit();\n" +
                "    }\n" +
                "\n" +
                "\n" +
                "    my_post()</script>";




        // With a null base URL the generated markup loads as a standalone document; the form's
        // absolute action URL is what navigates away from it.
        webView.loadDataWithBaseURL(null, postData, "text/HTML", "UTF-8", null);
    }

    // 转义后放入 JS 双引号字符串中，避免脚本注入
    private static String escapeJs(String value) {
        // This yields the text null inside the JS string literal, not a JavaScript null value.
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("</", "<\\/");
    }

    @Override
    public void initData() {

    }
    @Override
    public void gotoAliPay(String biz_content) {

    }

    @Override
    public void gotoWechat(WechatPayRes biz_content) {

    }

    @Override
    public void gotoZXPay(String url, String packet) {

    }

    @Override
    public void setP() {

    }

    @Override
    public void getPayTypeList(List<ThirdPayListRes> payTypeList) {

    }

    /**
     * Pass the host Activity and a requestCode; the outcome comes back through that Activity's
     * onActivityResult with the same requestCode.
     */
    public static void startActivityForResult(Activity context, String url, String packet,int requestCode){
        Intent intent = new Intent(context,ZxPayWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("packet",packet);
        context.startActivityForResult(intent,requestCode);
    }
}
