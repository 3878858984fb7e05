package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.goods.GoodsM;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersM;
import com.calvavo.seasonchoice.ui.order.commit.PayTypeActivity;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrderReq;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersDataReq;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersRes;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendM;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendReq;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendRes;
import com.calvavo.seasonchoice.ui.setting.address.AddAddressM;
import com.calvavo.seasonchoice.ui.setting.address.AddressActivity;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddAddresReq;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import stubserver.SeasonServer;

/** Setup for the order tests, through the app's own M classes, and the few steps every test takes on screens. */
public final class Shop {

    public static SeasonServer server;

    private Shop() {
    }

    /** A new person, logged in. */
    public static void start() {
        server = TestServer.start();
        TestServer.loggedIn();
    }

    static String token() {
        return PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "token", "");
    }

    /** Sends a request of one of the app's M classes and gives the reply's data once it is answered. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Observable<? extends BaseRes> request) {
        BaseRes[] got = new BaseRes[1];
        request.subscribe(res -> got[0] = res);
        TestServer.await(() -> got[0] != null);
        assertTrue(got[0].getMessage(), got[0].isSuccess());
        return (T) got[0].getData();
    }

    public static void address(String linkman) {
        AddAddresReq req = new AddAddresReq();
        req.setLinkman(linkman);
        req.setMobile("13800000000");
        req.setProvince("上海市");
        req.setCity("上海市");
        req.setDistrict("浦东新区");
        req.setAddress("世纪大道1号");
        call(new AddAddressM().addAddres(req));
    }

    static void cart(String cInvCode, int quantity) {
        ShoppingCarReq req = new ShoppingCarReq();
        req.setcInvCode(cInvCode);
        req.setiQuantity(String.valueOf(quantity));
        call(new GoodsM().addToShoppingCar(req));
    }

    /** An order of one of each SKU, committed to pay online with the receive way (the address is the default one). */
    public static String order(String receiveWay, String... cInvCodes) {
        for (String code : cInvCodes) {
            cart(code, 1);
        }
        CommitOrdersDataReq data = new CommitOrdersDataReq();
        data.setInventoryList(Arrays.asList(cInvCodes));
        CommitOrdersRes draft = call(new CommitOrdersM().getCommitOrdersData(data));
        CommitOrderReq req = new CommitOrderReq();
        req.setSoCode(draft.getSoCode());
        req.setPayWay("在线支付");
        req.setReceiveWay(receiveWay);
        call(new CommitOrdersM().commitOrder(req, "0420"));
        return draft.getSoCode();
    }

    /** Runs the steps while the SKU has no attributes, as some goods have none; then gives it back its own. */
    public static void withoutAttributes(String cInvCode, Runnable steps) {
        JsonObject sku = server.sku(cInvCode);
        JsonElement attrs = sku.get("cAttrs");
        sku.add("cAttrs", new JsonArray());
        try {
            steps.run();
        } finally {
            sku.add("cAttrs", attrs);
        }
    }

    /** A sending of the stored orders, committed to be posted to the default address; gives its code. */
    static String sending(List<String> orders) {
        CommitSelfSendReq req = new CommitSelfSendReq();
        req.setOrderList(orders);
        CommitSelfSendRes sending = call(new CommitSelfSendM().getSelfSendCommitData(req));
        CommitOrderReq commit = new CommitOrderReq();
        commit.setSoCode(sending.soCode);
        commit.setPayWay("在线支付");
        commit.setReceiveWay("代发");
        call(new CommitSelfSendM().commitOrder(commit, "0420"));
        return sending.soCode;
    }

    /** Posts the server's pay page as a browser would, without following its redirect. */
    static HttpURLConnection payPage(String url, String form) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        page.getResponseCode();
        return page;
    }

    /** The notice of payment that only a test gives the server. */
    static void paid(String soCode) throws IOException {
        payPage(server.url() + "pay/", "packet=" + soCode + "&paid=1");
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(App.getAppInstance(), screen);
    }

    /** The screen the activity started last, which must be the one named. */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /** The row of the list, laid out as the rows are drawn. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row, or the view with the id in it. */
    static void clickRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        Screens.click(id == 0 ? row : row.findViewById(id));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static int rows(Activity screen, int list) {
        return screen.<RecyclerView>findViewById(list).getAdapter().getItemCount();
    }

    /** Picks the address in the row on AddressActivity, which the screen opened; gives what it hands back. */
    static Intent address(Activity from, int row) {
        AddressActivity addresses = open(AddressActivity.class, next(from, AddressActivity.class));
        TestServer.await(() -> rows(addresses, R.id.address_content) > row);
        clickRow(addresses.findViewById(R.id.address_content), row, 0);
        return next(addresses, from.getClass());
    }

    /** The pay-way screen that ways() opened last. */
    static PayTypeActivity types;

    /** Picks the ways on PayTypeActivity, which the screen opened; gives what it hands back. */
    static Intent ways(Activity from, int... choices) {
        types = open(PayTypeActivity.class, next(from, PayTypeActivity.class));
        for (int choice : choices) {
            Screens.click(types.findViewById(choice));
        }
        Screens.click(types.findViewById(R.id.bt_sure));
        return next(types, from.getClass());
    }

    /** Answers the confirmation dialog shown last with its "是" button. */
    public static void yes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
