/*
 * Robolectric tests of self-send, in which paid orders stay in storage and are later posted
 * together as one sending. The main path goes through SelfSendActivity, MergeSendActivity and
 * CommitSelfSendActivity to ThirdPayTypeActivity, checking each screen's totals against the stub
 * server. Other tests cover orders kept over time, the actions on a sending's detail screen, and
 * choosing self-send on PayTypeActivity. Screens that take picks back from other screens are built
 * with ActivityController, so the returned intent can be handed to them with newIntent, or they
 * can be reloaded with pause and resume. Shop.next consumes each recorded start, so its calls must
 * follow the order in which the screens were started.
 */
package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.SelfSendProtocolActivity;
import com.calvavo.seasonchoice.ui.mergesend.MergeSendActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.commit.PayTypeActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.selfsend.SelfSendActivity;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendActivity;
import com.calvavo.seasonchoice.ui.selfsend.detail.SelfSendDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.OrderDesk;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfSendTest {

    /**
     * Codes of the two stored orders, read back from the server to check how a sending changes
     * their status.
     */
    private String first;
    private String second;

    /** Two paid self-send orders, kept in storage: 0.2 kg and 0.9 kg, 3 litres each. */
    @Before
    public void setUp() throws Exception {
        Shop.start();
        Shop.address("张三");
        first = Shop.order("自主发货", "I000101");
        // Shop.paid posts the payment notice for an order that has already been committed.
        Shop.paid(first);
        second = Shop.order("自主发货", "I000301");
        Shop.paid(second);
    }

    @Test
    public void storedOrdersAreSentTogetherWithAnAddressAndPayWay() {
        // A second address: 张三 stays the one the commit screen shows first, and 李四 is picked later
        // from row 1.
        Shop.address("李四");
        SelfSendActivity storage = Shop.open(SelfSendActivity.class, Shop.intent(SelfSendActivity.class));
        TestServer.await(() -> Shop.rows(storage, R.id.rv_orders) == 2);
        // Storage totals: 2 waiting, 0 sent, 30 days left, 0.2 + 0.9 = 1.10 kg and 3 + 3 = 6.00
        // left.
        assertEquals(Arrays.asList("2", "0", "30", "1.10", "6.00"), Arrays.asList(Shop.text(storage, R.id.wait_send_count),
                Shop.text(storage, R.id.sended_count), Shop.text(storage, R.id.remain_time), Shop.text(storage, R.id.remain_weight), Shop.text(storage, R.id.remain_area)));
        Screens.click(storage.findViewById(R.id.self_send_rule));
        // Shop.next consumes the protocol screen's start here, so the next Shop.next on storage
        // finds the merge screen.
        Shop.next(storage, SelfSendProtocolActivity.class);

        Screens.click(storage.findViewById(R.id.goto_send));
        // Kept as a controller so the screen can be paused and resumed later, which makes it
        // reload.
        ActivityController<MergeSendActivity> mergeController = Robolectric.buildActivity(MergeSendActivity.class,
                Shop.next(storage, MergeSendActivity.class)).setup();
        MergeSendActivity merge = mergeController.get();
        TestServer.await(() -> Shop.rows(merge, R.id.rv_orders) == 2);
        Screens.click(merge.findViewById(R.id.iv_check_all));
        // Lays out the list after check all, before the count is read.
        Shop.row(merge.findViewById(R.id.rv_orders), 0);
        assertEquals("共2张订单", Shop.text(merge, R.id.orders_count));
        Screens.click(merge.findViewById(R.id.merge_commit));

        // Built through a controller because the picked address and pay way come back as intents
        // addressed to this screen, which newIntent hands to it.
        ActivityController<CommitSelfSendActivity> controller = Robolectric.buildActivity(CommitSelfSendActivity.class,
                Shop.next(merge, CommitSelfSendActivity.class)).setup();
        CommitSelfSendActivity commit = controller.get();
        TestServer.await(() -> Shop.rows(commit, R.id.rv_content) == 2);
        // 1.1 kg: 12.00 for the first kilogram, 2.00 for the second; nothing kept over time
        assertEquals(Arrays.asList("共2张订单", "张三", "￥14.00", "￥0.00"), Arrays.asList(Shop.text(commit, R.id.order_count),
                Shop.text(commit, R.id.rec_name), Shop.text(commit, R.id.post_money), Shop.text(commit, R.id.over_time_money)));
        Screens.click(commit.findViewById(R.id.rl_choose_addr));
        // Shop.address opens the address screen this click started, picks row 1, and returns the
        // intent that screen sends back.
        controller.newIntent(Shop.address(commit, 1));
        assertEquals("李四", Shop.text(commit, R.id.rec_name));
        Screens.click(commit.findViewById(R.id.tv_pay_type));
        controller.newIntent(Shop.ways(commit, R.id.post));
        assertEquals("在线支付(代发)", Shop.text(commit, R.id.tv_pay_type));
        // Pay sum: 14.00 postage + 0.00 over time = 14.00.
        assertEquals("￥14.00", Shop.text(commit, R.id.pay_money));

        Screens.click(commit.findViewById(R.id.pay_commit));
        // Once the server answers the commit, the screen finishes and starts the pay screen for
        // the new sending.
        TestServer.await(commit::isFinishing);
        Intent pay = Shop.next(commit, ThirdPayTypeActivity.class);
        assertEquals("14.00", pay.getStringExtra("amount"));
        // The sending's code comes from the pay intent; the sending is at status 2, while both
        // stored orders have moved to 7.
        assertEquals(Arrays.asList("2", "7", "7"), Arrays.asList(OrderDesk.status(Shop.server, pay.getStringExtra("soCode")),
                OrderDesk.status(Shop.server, first), OrderDesk.status(Shop.server, second)));
        assertEquals("李四", OrderDesk.receiver(Shop.server, pay.getStringExtra("soCode")));
        // back on the merge screen nothing is left to send
        mergeController.pause().resume();
        // The reload after resume finds no orders left, so the empty hint shows.
        TestServer.await(() -> merge.findViewById(R.id.no_order_hint).getVisibility() == View.VISIBLE);
        Screens.click(merge.findViewById(R.id.merge_commit));
        // With nothing left to choose, commit starts no screen.
        assertNull(shadowOf(merge).getNextStartedActivity());
        OrderListActivity orders = Shop.open(OrderListActivity.class, Shop.intent(OrderListActivity.class));
        // The order list shows the count of 2 orders and the 14.00 total.
        TestServer.await(() -> Screens.texts(orders).containsAll(Arrays.asList("共2张订单 合计：", "￥14.00")));
    }

    @Test
    public void ordersKeptOverTimeAreAllSentAndPayForTheDaysOver() {
        // Paid 32 days ago against the 30 shown for a fresh order, so storage shows 30 − 32 = -2.
        OrderDesk.paidDaysAgo(Shop.server, first, 32);
        ActivityController<SelfSendActivity> storageController = Robolectric.buildActivity(SelfSendActivity.class,
                Shop.intent(SelfSendActivity.class)).setup();
        SelfSendActivity storage = storageController.get();
        TestServer.await(() -> "-2".equals(Shop.text(storage, R.id.remain_time)));
        Screens.click(storage.findViewById(R.id.goto_send));
        MergeSendActivity merge = Shop.open(MergeSendActivity.class, Shop.next(storage, MergeSendActivity.class));
        TestServer.await(() -> Shop.rows(merge, R.id.rv_orders) == 2);
        // Checking one row's box counts both orders, as orders kept over time are all sent
        // together.
        Shop.clickRow(merge.findViewById(R.id.rv_orders), 0, R.id.iv_check);
        assertEquals("共2张订单", Shop.text(merge, R.id.orders_count));
        Screens.click(merge.findViewById(R.id.merge_commit));
        CommitSelfSendActivity commit = Shop.open(CommitSelfSendActivity.class, Shop.next(merge, CommitSelfSendActivity.class));
        // The charge shown for the 2 days over is ￥4.00.
        TestServer.await(() -> "￥4.00".equals(Shop.text(commit, R.id.over_time_money)));

        // once no order is kept over time, the orders are chosen freely again
        OrderDesk.paidDaysAgo(Shop.server, first, 0);
        // pause and resume reload storage from the server, and the days left return to 30.
        storageController.pause().resume();
        TestServer.await(() -> "30".equals(Shop.text(storage, R.id.remain_time)));
        Screens.click(storage.findViewById(R.id.goto_send));
        // isOverTime is now 0; -1 would mean the extra is missing.
        assertEquals(0, Shop.next(storage, MergeSendActivity.class).getIntExtra("isOverTime", -1));
    }

    @Test
    public void thePayWayWaitsForTheSendingToLoad() {
        // Points the server property at port 1 on the loopback address before the screen opens, so
        // the sending does not load.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        CommitSelfSendActivity commit = Shop.open(CommitSelfSendActivity.class, Shop.intent(CommitSelfSendActivity.class)
                .putStringArrayListExtra("orderNumbers", new ArrayList<>(Arrays.asList(first, second))));
        Screens.click(commit.findViewById(R.id.tv_pay_type));
        // No pay-way screen starts while the sending has not loaded.
        assertNull(shadowOf(commit).getNextStartedActivity());
    }

    /** A sending of both orders, committed to be posted. */
    private String sending() {
        // Posted with receive way 代发 to the default address 张三.
        return Shop.sending(Arrays.asList(first, second));
    }

    /**
     * Opens the detail with the status the caller expects, and waits until the sending's code
     * shows, which means the detail has loaded.
     */
    private SelfSendDetailActivity detail(String soCode, String status) {
        SelfSendDetailActivity screen = Shop.open(SelfSendDetailActivity.class, Shop.intent(SelfSendDetailActivity.class)
                .putExtra("soCode", soCode).putExtra("status", status));
        TestServer.await(() -> Screens.texts(screen).contains("自主发货单号：" + soCode));
        return screen;
    }

    @Test
    public void aSendingIsCancelledDeletedOrConfirmedOnItsDetail() throws Exception {
        String soCode = sending();
        // the countdown to pay stops with the screen
        ActivityController<SelfSendDetailActivity> left = Robolectric.buildActivity(SelfSendDetailActivity.class,
                Shop.intent(SelfSendDetailActivity.class).putExtra("soCode", soCode).putExtra("status", "2")).setup();
        TextView time = left.get().findViewById(R.id.tv_time);
        TestServer.await(() -> time.getText().toString().matches(".*\\d.*"));
        // Tearing the screen down must stop the countdown. The text is cleared, 1.5 s of real time
        // pass, and idling the main looper runs any tick that was posted; a tick would write the
        // text again.
        left.pause().stop().destroy();
        time.setText("");
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", time.getText().toString());

        SelfSendDetailActivity screen = detail(soCode, "2");
        // The sending totals ￥14.00 for the two orders and is sent by 代发.
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("待付款", "共2张订单    订单总额：", "￥14.00", "配送方式：代发")));
        Screens.click(screen.findViewById(R.id.operate0));
        // On status 2, operate0 cancels the sending once the confirm dialog's yes is clicked.
        Shop.yes();
        // cancelled, the orders go back into storage
        TestServer.await(screen::isFinishing);
        assertEquals("订单撤销成功", ShadowToast.getTextOfLatestToast());
        // The stored order returns to status 3, and the sending moves to 6.
        assertEquals("3", OrderDesk.status(Shop.server, first));
        assertEquals("6", OrderDesk.status(Shop.server, soCode));
        SelfSendDetailActivity cancelled = detail(soCode, "6");
        Screens.click(cancelled.findViewById(R.id.operate0));
        Shop.yes();
        TestServer.await(cancelled::isFinishing);
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the sending from the server, so its status reads as null.
        assertNull(OrderDesk.status(Shop.server, soCode));

        String sent = sending();
        Shop.paid(sent);
        // Paid and then sent through the server, the sending opens with status 4, where operate2
        // confirms receipt.
        OrderDesk.send(Shop.server, sent);
        screen = detail(sent, "4");
        assertEquals("确认收货", Shop.text(screen, R.id.operate2));
        Screens.click(screen.findViewById(R.id.operate2));
        Shop.yes();
        TestServer.await(() -> "订单确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming moves the sending's orders to status 5, checked here on the second one.
        assertEquals("5", OrderDesk.status(Shop.server, second));
    }

    @Test
    public void selfSendIsChosenOnceTheProtocolIsRead() {
        ActivityController<PayTypeActivity> controller = Robolectric.buildActivity(PayTypeActivity.class,
                Shop.intent(PayTypeActivity.class)).setup();
        PayTypeActivity types = controller.get();
        // post first, which shows its panel
        Screens.click(types.findViewById(R.id.post));
        // Choosing post shows its info panel.
        assertEquals(View.VISIBLE, types.findViewById(R.id.ll_post_info).getVisibility());
        Screens.click(types.findViewById(R.id.self_send));
        // Self-send first shows a popup hint, whose read_protocol link opens the protocol screen.
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(hint.getContentView().findViewById(R.id.read_protocol));
        SelfSendProtocolActivity protocol = Shop.open(SelfSendProtocolActivity.class, Shop.next(types, SelfSendProtocolActivity.class));
        TextView agree = protocol.findViewById(R.id.tv_agree);
        // Agree is disabled when the protocol opens and is enabled after a wait; clicking it
        // finishes the protocol screen.
        assertFalse(agree.isEnabled());
        TestServer.await(agree::isEnabled);
        Screens.click(agree);
        assertTrue(protocol.isFinishing());

        // On resume, self-send is chosen, the post panel is hidden, and confirming hands
        // receiveWay 2 to the commit screen.
        controller.pause().resume();
        assertEquals(View.GONE, types.findViewById(R.id.ll_post_info).getVisibility());
        Screens.click(types.findViewById(R.id.bt_sure));
        assertEquals(2, Shop.next(types, CommitOrdersActivity.class).getIntExtra("receiveWay", -1));
    }
}
