/*
 * Robolectric tests of paying one committed order on ThirdPayTypeActivity, against the stub server
 * that Shop.start brings up. setUp commits an order, opens the pay screen with the order's amount
 * and code, and waits for the three pay types to load. Each test then picks a type by its row (0
 * for WeChat, 1 for Alipay, 2 for Zx), checks the toast and the screen started next, and reads the
 * order back from the server through OrderDesk. WeChat's answer goes into the app through the
 * OpenSDK channel, and the Zx page is posted to over HTTP.
 */
package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ZxPayWebActivity;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Scanner;

import stubserver.OrderDesk;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Code of the order committed in setUp, used for the pay screen's soCode extra and for every
     * OrderDesk lookup.
     */
    private String soCode;
    private ThirdPayTypeActivity pay;
    /**
     * The pay types list on the pay screen; tests pick a type by row position, so the order of its
     * three rows matters.
     */
    private RecyclerView types;

    /** An order of 109.00 and 12.00 postage, to pay on ThirdPayTypeActivity, which lists the pay types. */
    @Before
    public void setUp() {
        // Must run first: it starts the stub server and logs in, and the address and order calls
        // below need both.
        Shop.start();
        Shop.address("张三");
        soCode = Shop.order("代发", "I000501");
        // 121.00 is the sum the success screen later shows for WeChat; for Zx, the discount is
        // taken from it.
        pay = Shop.open(ThirdPayTypeActivity.class, Shop.intent(ThirdPayTypeActivity.class)
                .putExtra("amount", "121.00").putExtra("soCode", soCode));
        types = pay.findViewById(R.id.recyclerView);
        // Until the three rows have loaded from the server, a click by position could miss.
        TestServer.await(() -> types.getAdapter().getItemCount() == 3);
    }

    /**
     * Clicks the row (id 0 clicks the row itself), pays, and waits until the server has stored the
     * chosen payType on the order, so the app's request has been answered before the test goes on.
     */
    private void payWith(int row, String payType) {
        Shop.clickRow(types, row, 0);
        Screens.click(pay.findViewById(R.id.bt_third_pay));
        TestServer.await(() -> payType.equals(OrderDesk.field(Shop.server, soCode, "payType")));
    }

    /** WeChat's answer to the pay request, sent the way WeChat sends it: through the OpenSDK's own channel. */
    private WXPayEntryActivity wechatAnswers(int errCode) {
        // errCode decides the result, and toBundle writes the response fields into the bundle the
        // entry activity reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx" + soCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pay.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // Robolectric records this start instead of running it; Shop.next takes the recorded
        // intent, checks that it is for WXPayEntryActivity, and the intent is then opened.
        MMessageActV2.send(pay, args);
        return Shop.open(WXPayEntryActivity.class, Shop.next(pay, WXPayEntryActivity.class));
    }

    @Test
    public void weChatAnswersUnpaidUntilTheServerIsToldOfThePayment() throws Exception {
        payWith(0, "wxpay");
        // On ERR_COMM the entry screen shows the error toast and starts the order list, and the
        // server keeps status 2 for the order.
        WXPayEntryActivity result = wechatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付发生了未知错误，已取消", ShadowToast.getTextOfLatestToast());
        Shop.next(result, OrderListActivity.class);
        assertEquals("2", OrderDesk.status(Shop.server, soCode));

        // The server is told of the payment first; only after that does the ERR_OK answer lead to
        // CommitSuccessActivity.
        Shop.paid(soCode);
        result = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        CommitSuccessActivity success = Shop.open(CommitSuccessActivity.class, Shop.next(result, CommitSuccessActivity.class));
        assertTrue(Screens.texts(success).containsAll(Arrays.asList("支付方式：微信支付", "支付金额：121.00")));
        Screens.click(success.findViewById(R.id.bt_order));
        OrderListActivity orders = Shop.open(OrderListActivity.class, Shop.next(success, OrderListActivity.class));
        // The order list loads from the server, so the test waits for the 待发货 text instead of
        // reading it at once.
        TestServer.await(() -> Screens.texts(orders).contains("待发货"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrdersAreShown() {
        // Row 1 ends with the 支付失败 toast, and the pay screen itself starts the order list.
        payWith(1, "alipay");
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Shop.next(pay, OrderListActivity.class);
        assertEquals("2", OrderDesk.status(Shop.server, soCode));
    }

    @Test
    public void theZxPayPageAnswersUnpaidUntilTheServerIsToldOfThePayment() throws Exception {
        // the recommended Zx pay comes chosen, with its discount
        Shop.clickRow(types, 2, R.id.tvYouhui);
        // Clicking the discount label in row 2 shows a dialog, which is read through its window's
        // decor view.
        Dialog discounts = ShadowDialog.getLatestDialog();
        assertEquals("中信银行卡支付立减", Shop.text(discounts.getWindow().getDecorView(), R.id.tvTitle));
        // The 5.00 discount gives 121.00 − 5.00 = 116.00, the sum that the page and the success
        // screen show below.
        assertEquals("－￥5.00", Shop.text(discounts.getWindow().getDecorView(), R.id.tvPrice));
        discounts.dismiss();
        Screens.click(pay.findViewById(R.id.bt_third_pay));
        // The pay screen starts ZxPayWebActivity for a result, possibly only after a server reply,
        // so the test waits until the start is recorded.
        TestServer.await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        // The opening intent is kept: its url extra is the page address, and receiveResult needs
        // the same intent.
        Intent open = shadowOf(pay).getNextStartedActivityForResult().intent;
        ZxPayWebActivity web = Shop.open(ZxPayWebActivity.class, open);

        // the page the web view posts to: the screen's own form names the address and the order
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getView();
        // The shadow of the platform WebView inside the SDK view, used to read what was loaded
        // into it.
        ShadowWebView browser = shadowOf(view);
        String url = open.getStringExtra("url");
        assertTrue(browser.getLastLoadDataWithBaseURL().data.contains("\"packet\":\"" + soCode + "\""));
        // Posts the form the page would post; the whole reply body, read with the \A delimiter,
        // shows 116.00 owed and not yet paid.
        assertTrue(new Scanner(Shop.payPage(url, "packet=" + soCode).getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("应付 ￥116.00</p><p>未支付"));
        assertEquals("2", OrderDesk.status(Shop.server, soCode));
        // a link the page follows opens as a page
        browser.getWebViewClient().shouldOverrideUrlLoading(view, url);
        assertEquals(url, browser.getLastLoadedUrl());

        HttpURLConnection done = Shop.payPage(url, "packet=" + soCode + "&paid=1");
        // With paid=1 the server answers with a 302, and its Location is the link the web view
        // client is handed; following that link sets RESULT_OK on the web screen.
        assertEquals(302, done.getResponseCode());
        browser.getWebViewClient().shouldOverrideUrlLoading(view, done.getHeaderField("Location"));
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Robolectric does not pass the result back on its own, so RESULT_OK is delivered to the
        // pay screen by hand with the recorded intent.
        shadowOf(pay).receiveResult(open, Activity.RESULT_OK, new Intent());
        CommitSuccessActivity success = Shop.open(CommitSuccessActivity.class, Shop.next(pay, CommitSuccessActivity.class));
        assertTrue(Screens.texts(success).containsAll(Arrays.asList("支付方式：中信银行全付通", "支付金额：116.00")));
        // The server stores the discounted 116.00 as the amount paid.
        assertEquals("116.00", OrderDesk.field(Shop.server, soCode, "payAmount"));
    }

    @Test
    public void aPaidOrderIsNotPaidAgain() throws Exception {
        // The order is paid before the pay button is pressed, so the screen refuses with a toast.
        Shop.paid(soCode);
        Screens.click(pay.findViewById(R.id.bt_third_pay));
        TestServer.await(() -> "订单已支付或已取消".equals(ShadowToast.getTextOfLatestToast()));
    }
}
