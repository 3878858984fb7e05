/*
 * Exercises the group-buy flow: GlobalBuyActivity's detail, its parameter and quantity windows,
 * the client checks on a typed quantity, and the order that CommitOrdersActivity prices and
 * commits on the stub server. open waits for the detail model, buy drives the quantity window, and
 * confirm waits for the priced order. chooseWays feeds back payment and receiving choices through
 * newIntent, as the picker screen would. One test follows an order end to end: the address and
 * invoice are created through their models, the group-buy counts grow, the order is listed and
 * detailed, then it is cancelled and the counts shrink again.
 */
package com.calvavo.seasonchoice.ui.abroad.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.order.Shop;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.ui.setting.address.AddAddressM;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddAddresReq;
import com.calvavo.seasonchoice.ui.setting.ticket.TicketDetailM;
import com.calvavo.seasonchoice.ui.setting.ticket.TicketM;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.AddTicketReq;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.TicketRes;
import com.calvavo.seasonchoice.widget.ProgressHintView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalBuyTest {

    @Before
    public void start() {
        TestServer.start();
    }

    private static GlobalBuyActivity open(String gbCode) {
        GlobalBuyActivity activity = Robolectric.buildActivity(GlobalBuyActivity.class,
                new Intent().putExtra("gbCode", gbCode)).setup().get();
        // mModel is set once the detail reply is applied, and the windows depend on it, as
        // theWindowsWaitForTheDetail shows.
        TestServer.await(() -> activity.mModel != null);
        return activity;
    }

    /** Opens the quantity window, types the quantity and taps its buy button. */
    private static void buy(GlobalBuyActivity activity, String quantity) {
        Screens.click(activity.commitShopping);
        ((EditText) activity.contentTypeView.findViewById(R.id.buy_count)).setText(quantity);
        // The text is typed into the window's own field before its buy button is tapped, so each
        // call checks exactly the given string, including an empty one.
        Screens.click(activity.contentTypeView.findViewById(R.id.commit_shopping));
    }

    private static ActivityController<CommitOrdersActivity> confirm(Intent intent) {
        ActivityController<CommitOrdersActivity> controller = Robolectric.buildActivity(CommitOrdersActivity.class, intent).setup();
        TextView payMoney = controller.get().findViewById(R.id.pay_money);
        // The pay total gets its ￥ prefix only once the order is priced, so waiting for that
        // prefix means the confirmation data has arrived.
        TestServer.await(() -> payMoney.getText().toString().startsWith("￥"));
        return controller;
    }

    /** Company transfer, sent by the company ("代发"), as PayTypeActivity hands them back. */
    private static void chooseWays(ActivityController<CommitOrdersActivity> controller) {
        controller.newIntent(new Intent().putExtra("type", 3).putExtra("payWay", 1).putExtra("receiveWay", 0));
    }

    @Test
    public void detailShowsTheGroupBuyItsProgressParametersAndShare() throws Exception {
        GlobalBuyActivity activity = open("GB001");
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("资生堂红腰子精华 50ml", "450.00", "市场价 ￥680.00",
                "日本", "规格：50ml件", "5件起购", "拼单中", "6人", "30件", "100件")));
        // The progress bar's value is read by reflection from its declared field.
        Field progress = ProgressHintView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(30, progress.get(activity.progressHint));

        Screens.click(activity.findViewById(R.id.ll_para));
        assertTrue(activity.goodsParaWindow.isShowing());
        assertEquals("36个月", ((TextView) activity.contentView.findViewById(R.id.para_data)).getText().toString());
        Screens.click(activity.findViewById(R.id.icon_share));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void buyingCommitsAnUnpaidGlobalOrderAndTheGroupBuyGrows() {
        TestServer.loggedIn();
        // The last test shows an order without an address is refused, and the invoice choice needs
        // an ID. So both the address and the invoice are created for the logged-in user first.
        AddAddresReq address = new AddAddresReq();
        address.setLinkman("张三");
        address.setMobile("13900000000");
        address.setProvince("上海市");
        address.setCity("上海市");
        address.setDistrict("浦东新区");
        address.setAddress("世纪大道1号");
        boolean[] added = new boolean[1];
        new AddAddressM().addAddres(address).subscribe(res -> added[0] = res.isSuccess());
        TestServer.await(() -> added[0]);
        AddTicketReq invoice = new AddTicketReq();
        invoice.setTitle("四季公司");
        invoice.setTaxID("91310000");
        Shop.call(new TicketDetailM().addTicket(invoice));
        // The invoice ID is read back from the user's invoice list, then handed on the way the
        // picker would hand it on.
        String invoiceID = Shop.<TicketRes>call(new TicketM().getTicketData()).getInvoiceList().get(0).getInvoiceID();

        GlobalBuyActivity activity = open("GB002");
        buy(activity, "10");
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitOrdersActivity.class.getName(), order.getComponent().getClassName());
        ActivityController<CommitOrdersActivity> controller = confirm(order);
        CommitOrdersActivity commit = controller.get();
        // 10 units at ￥99.00 give the ￥990.00 goods total shown on the confirmation.
        assertTrue(Screens.texts(commit).containsAll(Arrays.asList("张三", "花王纸尿裤L码 54片", "￥99.00", "X10", "￥990.00")));

        chooseWays(controller);
        // A second newIntent, with type 2, hands back the invoice. With ways and invoice set, the
        // pay total moves from the ￥990.00 goods total to ￥1020.00.
        controller.newIntent(new Intent().putExtra("type", 2).putExtra("ticketId", invoiceID).putExtra("ticketName", "四季公司"));
        assertEquals("￥1020.00", ((TextView) commit.findViewById(R.id.pay_money)).getText().toString());
        Screens.click(commit.findViewById(R.id.pay_commit));
        TestServer.await(() -> "订单提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent success = shadowOf(commit).getNextStartedActivity();
        assertEquals(CommitSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives the same total without the currency sign.
        assertEquals("1020.00", success.getStringExtra("payMoney"));

        GlobalBuyActivity again = open("GB002");
        // The unpaid order already counts toward the group buy: 10人 and 130件 here, against 9人 and
        // 120件 once it is cancelled. So it added one buyer and ten pieces.
        assertTrue(Screens.texts(again).containsAll(Arrays.asList("10人", "130件")));

        // the unpaid order shows in the global order list, and its detail opens
        GlobalOrderListActivity orders = Robolectric.buildActivity(GlobalOrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_orders);
        // A single row means only this test's order is in the global order list.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(orders).containsAll(Arrays.asList("花王纸尿裤L码 54片", "x10")));
        Screens.click(Screens.row(list, 0));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TestServer.await(() -> Screens.texts(shown).contains("花王纸尿裤L码 54片"));
        assertTrue(Screens.texts(shown).containsAll(Arrays.asList("发票抬头：四季公司", "税号：91310000")));

        // a cancelled order frees its share again
        Screens.click(shown.findViewById(R.id.operate0));
        // Shop.yes confirms the cancel dialog. The detail finishes once the server has accepted
        // the cancel, and the group buy's counts go back down.
        Shop.yes();
        TestServer.await(shown::isFinishing);
        assertTrue(Screens.texts(open("GB002")).containsAll(Arrays.asList("9人", "120件")));
    }

    @Test
    public void buyingChecksTheLoginAndTheQuantity() {
        GlobalBuyActivity activity = open("GB001");
        buy(activity, "10");
        // While logged out, even a valid quantity leads to LoginActivity before any other check.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestServer.loggedIn();
        // Each bad quantity stops with its own toast: an empty field, 3 under the 5 minimum, 71
        // more than stock allows, and 99999999999, which is beyond int range and fails to parse.
        buy(activity, "");
        assertEquals("请填写购买数量", ShadowToast.getTextOfLatestToast());
        buy(activity, "3");
        assertEquals("购买数量不能低于最低起购数", ShadowToast.getTextOfLatestToast());
        buy(activity, "71");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        buy(activity, "99999999999");
        assertEquals("数字格式不正确", ShadowToast.getTextOfLatestToast());
        // None of the refused quantities started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 4 left at 168.00 is under the 1000元 minimum: only all of them may be bought
        GlobalBuyActivity last = open("GB003");
        buy(last, "2");
        assertEquals("当前拼单量仅剩4件，请全部购买", ShadowToast.getTextOfLatestToast());
        buy(last, "4");
        // Taking the whole remainder of 4 is accepted and passed on as iQuantity.
        assertEquals("4", shadowOf(last).getNextStartedActivity().getStringExtra("iQuantity"));
    }

    @Test
    public void theWindowsWaitForTheDetail() {
        // Requests to this address fail, so the detail never loads. Both taps then create no
        // window and leave the fields null instead of throwing.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        GlobalBuyActivity activity = Robolectric.buildActivity(GlobalBuyActivity.class,
                new Intent().putExtra("gbCode", "GB001")).setup().get();
        Screens.click(activity.findViewById(R.id.ll_para));
        Screens.click(activity.commitShopping);
        assertNull(activity.goodsParaWindow);
        assertNull(activity.goodsTypeWindow);
    }

    @Test
    public void aWholeLotIsBoughtAsOne() {
        TestServer.loggedIn();
        GlobalBuyActivity activity = open("GB004");
        assertEquals("整柜购买", activity.commitShopping.getText().toString());
        buy(activity, "");
        // A whole-lot buy hides the quantity row, so the empty text is ignored and the order is
        // for exactly one.
        assertEquals(View.GONE, activity.contentTypeView.findViewById(R.id.ll_count).getVisibility());
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("iQuantity"));
    }

    @Test
    public void theServerRefusesMoreThanIsLeftAndAnOrderWithoutAddress() {
        TestServer.loggedIn();
        // This intent holds what the group-buy screen would send. Each use copies it with new
        // Intent(order), so the two quantities never share one intent.
        Intent order = new Intent().putExtra("global", 1).putExtra("gbCode", "GB001").putExtra("tag", "拼单");
        // 500 gets past the client, but the server refuses it while pricing and answers with the
        // stock toast.
        Robolectric.buildActivity(CommitOrdersActivity.class, new Intent(order).putExtra("iQuantity", "500")).setup();
        TestServer.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

        ActivityController<CommitOrdersActivity> controller = confirm(new Intent(order).putExtra("iQuantity", "10"));
        // This user has no address, so the empty-address view shows and the commit ends with a
        // toast and no next screen.
        assertTrue(controller.get().findViewById(R.id.addr_empty).isShown());
        chooseWays(controller);
        Screens.click(controller.get().findViewById(R.id.pay_commit));
        TestServer.await(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
