/*
 * Drives the order commit screen under Robolectric against the in-process server. Each test fills
 * the cart, and sometimes the addresses, through Shop, then opens CommitOrdersActivity for the
 * chosen cart codes and waits until the totals show. Choices made on other screens (address,
 * payment and delivery ways, invoice) come back to the same activity as new intents through its
 * controller. A commit is checked by the screen finishing, by the next activity's intent extras,
 * and by the order's state read back from the server through OrderDesk. commit sets screen and
 * controller, so every test calls it before any other step.
 */
package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.order.PreviewListActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.ui.setting.ticket.TicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.OrderDesk;

@RunWith(RobolectricTestRunner.class)
public class CommitOrdersTest {

    /**
     * Set by commit; newIntent on it hands the results of other screens back to the same activity
     * instance.
     */
    private ActivityController<CommitOrdersActivity> controller;
    private CommitOrdersActivity screen;

    @Before
    public void setUp() {
        Shop.start();
    }

    /** Opens the commit screen for the cart lines, as the cart's pay button does, and waits for its data. */
    private void commit(String... cInvCodes) {
        // The extra names the cart lines by cInvCode, so those lines must already be in the cart
        // through Shop.cart.
        Intent intent = Shop.intent(CommitOrdersActivity.class);
        intent.putStringArrayListExtra("inventoryList", new ArrayList<>(Arrays.asList(cInvCodes)));
        controller = Robolectric.buildActivity(CommitOrdersActivity.class, intent).setup();
        screen = controller.get();
        // The original amount gets its ￥ only once the server's data is bound, so every later read
        // sees real totals.
        TestServer.await(() -> Shop.text(screen, R.id.orgin_money).startsWith("￥"));
    }

    /**
     * Clicks the way row, then delivers back to this screen the choices that Shop.ways gathers for
     * the given ids.
     */
    private void ways(int... choices) {
        Screens.click(screen.findViewById(R.id.ll_type));
        controller.newIntent(Shop.ways(screen, choices));
    }

    @Test
    public void anOrderOfCartLinesIsCommittedWithTheChosenAddressAndPostage() throws Exception {
        Shop.address("张三");
        Shop.address("李四");
        Shop.cart("I000101", 2);
        Shop.cart("I000301", 1);
        commit("I000101", "I000301");
        // 满500减50 on the 1040.00 line, then 全场满599减80 on the 1188.00 left
        assertEquals(Arrays.asList("张三", "共2件", "￥1238.00", "－￥130.00", "￥1108.00"), Arrays.asList(Shop.text(screen, R.id.rec_name),
                Shop.text(screen, R.id.goods_count), Shop.text(screen, R.id.orgin_money), Shop.text(screen, R.id.minus_money),
                Shop.text(screen, R.id.pay_money)));
        Screens.click(screen.findViewById(R.id.rl_choose_addr));
        // Index 1 picks the second address added, 李四.
        controller.newIntent(Shop.address(screen, 1));
        assertEquals("李四", Shop.text(screen, R.id.rec_name));

        // 1.3 kg by post: 12.00 for the first kilogram, 2.00 for the second
        ways(R.id.pay_online, R.id.post);
        // 1108.00 plus the 14.00 postage gives the 1122.00 to pay.
        assertEquals("14.00元", Shop.text(Shop.types, R.id.post_price));
        assertEquals(Arrays.asList("在线支付(代发)", "＋￥14.00", "￥1122.00"), Arrays.asList(Shop.text(screen, R.id.tv_pay_type),
                Shop.text(screen, R.id.post_money), Shop.text(screen, R.id.pay_money)));
        Screens.click(screen.findViewById(R.id.pay_commit));
        TestServer.await(screen::isFinishing);
        Intent pay = Shop.next(screen, ThirdPayTypeActivity.class);
        assertEquals("1122.00", pay.getStringExtra("amount"));
        String soCode = pay.getStringExtra("soCode");
        // Status 2 is an unpaid order, and the receiver is the address chosen last, not the first
        // one added.
        assertEquals("2", OrderDesk.status(Shop.server, soCode));
        assertEquals("李四", OrderDesk.receiver(Shop.server, soCode));
        // the choices come back to this same screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).launchMode);
    }

    @Test
    public void thePreviewListsTheGoodsAndTheInvoiceChosenIsShown() {
        Shop.cart("I000201", 1);
        Shop.cart("I000401", 3);
        commit("I000201", "I000401");
        Screens.click(screen.findViewById(R.id.ll_preview));
        PreviewListActivity preview = Shop.open(PreviewListActivity.class, Shop.next(screen, PreviewListActivity.class));
        assertTrue(Screens.texts(preview).containsAll(Arrays.asList("雪花秀滋盈肌本润颜水 150ml", "￥119.00X3")));

        Screens.click(screen.findViewById(R.id.ll_ticket));
        // The invoice screen opens with from 2, and its choice comes back as the next intent with
        // type 2.
        assertEquals(2, Shop.next(screen, TicketActivity.class).getIntExtra("from", 0));
        controller.newIntent(Shop.intent(CommitOrdersActivity.class).putExtra("type", 2)
                .putExtra("ticketId", "T1").putExtra("ticketName", "上海某某贸易有限公司"));
        assertEquals("上海某某贸易有限公司", Shop.text(screen, R.id.ticket_name));
    }

    @Test
    public void withoutAnAddressTheServerRefusesAndWithoutWaysTheScreenDoes() {
        Shop.cart("I000501", 1);
        commit("I000501");
        Screens.click(screen.findViewById(R.id.pay_commit));
        // No wait is needed here: before the ways are chosen, the screen itself stops the commit
        // with a toast.
        assertEquals("请选择支付配送方式", ShadowToast.getTextOfLatestToast());
        ways(R.id.take_self);
        assertEquals(Arrays.asList("在线支付(自提)", "＋￥ 0.00", "￥109.00"), Arrays.asList(Shop.text(screen, R.id.tv_pay_type),
                Shop.text(screen, R.id.post_money), Shop.text(screen, R.id.pay_money)));
        Screens.click(screen.findViewById(R.id.pay_commit));
        // With the ways set, the commit reaches the server, whose refusal arrives later as a
        // toast, so it is awaited.
        TestServer.await(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCompanyTransferGoesStraightToTheSuccessScreen() {
        Shop.address("王五");
        Shop.cart("I000601", 1);
        commit("I000601");
        ways(R.id.pay_offline, R.id.take_self);
        Screens.click(screen.findViewById(R.id.pay_commit));
        TestServer.await(screen::isFinishing);
        CommitSuccessActivity success = Shop.open(CommitSuccessActivity.class, Shop.next(screen, CommitSuccessActivity.class));
        // Offline payment skips the pay screen, and the success screen shows the 1200.00 amount.
        assertTrue(Screens.texts(success).containsAll(Arrays.asList("支付方式：公司转账", "支付金额：1200.00")));
    }
}
