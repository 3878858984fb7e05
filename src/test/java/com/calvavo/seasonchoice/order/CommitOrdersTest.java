package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.order.PreviewListActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.commit.PayTypeActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.order.success.CommitSuccessActivity;
import com.calvavo.seasonchoice.ui.setting.address.AddressActivity;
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

    private ActivityController<CommitOrdersActivity> screen;

    @Before
    public void setUp() {
        Shop.start();
    }

    /** Opens the commit screen for the cart lines, as the cart's pay button does, and waits for its data. */
    private CommitOrdersActivity commit(String... cInvCodes) {
        Intent intent = Shop.intent(CommitOrdersActivity.class);
        intent.putStringArrayListExtra("inventoryList", new ArrayList<>(Arrays.asList(cInvCodes)));
        screen = Robolectric.buildActivity(CommitOrdersActivity.class, intent).setup();
        TestServer.await(() -> text(R.id.orgin_money).startsWith("￥"));
        return screen.get();
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    /** Chooses the ways on PayTypeActivity (opened from the commit screen) and hands them back. */
    private void chooseWays(int... choices) {
        Screens.click(screen.get().findViewById(R.id.ll_type));
        PayTypeActivity types = Shop.open(PayTypeActivity.class, Shop.next(screen.get(), PayTypeActivity.class));
        for (int choice : choices) {
            Screens.click(types.findViewById(choice));
        }
        Screens.click(types.findViewById(R.id.bt_sure));
        screen.newIntent(Shop.next(types, CommitOrdersActivity.class));
    }

    @Test
    public void anOrderOfCartLinesIsCommittedWithTheChosenAddressAndPostage() throws Exception {
        Shop.address("张三");
        Shop.address("李四");
        Shop.cart("I000101", 2);
        Shop.cart("I000301", 1);
        commit("I000101", "I000301");
        assertEquals("张三", text(R.id.rec_name));
        assertEquals("共2件", text(R.id.goods_count));
        assertEquals("￥1238.00", text(R.id.orgin_money));
        assertEquals("￥1238.00", text(R.id.pay_money));

        Screens.click(screen.get().findViewById(R.id.rl_choose_addr));
        AddressActivity addresses = Shop.open(AddressActivity.class, Shop.next(screen.get(), AddressActivity.class));
        TestServer.await(() -> addresses.<android.support.v7.widget.RecyclerView>findViewById(R.id.address_content).getAdapter().getItemCount() == 2);
        Shop.clickRow(addresses.findViewById(R.id.address_content), 1, 0);
        screen.newIntent(Shop.next(addresses, CommitOrdersActivity.class));
        assertEquals("李四", text(R.id.rec_name));

        // 1.3 kg by post: 12.00 for the first kilogram, 2.00 for the second
        chooseWays(R.id.pay_online, R.id.post);
        assertEquals("在线支付(代发)", text(R.id.tv_pay_type));
        assertEquals("＋￥14.00", text(R.id.post_money));
        assertEquals("￥1252.00", text(R.id.pay_money));

        Screens.click(screen.get().findViewById(R.id.pay_commit));
        TestServer.await(() -> screen.get().isFinishing());
        Intent pay = Shop.next(screen.get(), ThirdPayTypeActivity.class);
        assertEquals("1252.00", pay.getStringExtra("amount"));
        String soCode = pay.getStringExtra("soCode");
        assertEquals("2", OrderDesk.status(Shop.server, soCode));
        assertEquals("李四", OrderDesk.receiver(Shop.server, soCode));
        // the choices come back to this same screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.get().getPackageManager()
                .getActivityInfo(screen.get().getComponentName(), 0).launchMode);
    }

    @Test
    public void thePreviewListsTheGoodsAndTheInvoiceChosenIsShown() {
        Shop.cart("I000201", 1);
        Shop.cart("I000401", 3);
        commit("I000201", "I000401");
        Screens.click(screen.get().findViewById(R.id.ll_preview));
        PreviewListActivity preview = Shop.open(PreviewListActivity.class, Shop.next(screen.get(), PreviewListActivity.class));
        assertTrue(Screens.texts(preview).containsAll(Arrays.asList("雪花秀滋盈肌本润颜水 150ml", "￥119.00X3")));

        Screens.click(screen.get().findViewById(R.id.ll_ticket));
        assertEquals(2, Shop.next(screen.get(), TicketActivity.class).getIntExtra("from", 0));
        Intent ticket = Shop.intent(CommitOrdersActivity.class).putExtra("type", 2)
                .putExtra("ticketId", "T1").putExtra("ticketName", "上海某某贸易有限公司");
        screen.newIntent(ticket);
        assertEquals("上海某某贸易有限公司", text(R.id.ticket_name));
    }

    @Test
    public void withoutAnAddressTheServerRefusesAndWithoutWaysTheScreenDoes() {
        Shop.cart("I000501", 1);
        commit("I000501");
        assertEquals("￥109.00", text(R.id.pay_money));
        Screens.click(screen.get().findViewById(R.id.pay_commit));
        assertEquals("请选择支付配送方式", ShadowToast.getTextOfLatestToast());

        chooseWays(R.id.take_self);
        assertEquals("在线支付(自提)", text(R.id.tv_pay_type));
        assertEquals("＋￥ 0.00", text(R.id.post_money));
        Screens.click(screen.get().findViewById(R.id.pay_commit));
        TestServer.await(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.get().isFinishing());
    }

    @Test
    public void aCompanyTransferGoesStraightToTheSuccessScreen() {
        Shop.address("王五");
        Shop.cart("I000601", 1);
        commit("I000601");
        chooseWays(R.id.pay_offline, R.id.take_self);
        Screens.click(screen.get().findViewById(R.id.pay_commit));
        TestServer.await(() -> screen.get().isFinishing());
        CommitSuccessActivity success = Shop.open(CommitSuccessActivity.class, Shop.next(screen.get(), CommitSuccessActivity.class));
        assertTrue(Screens.texts(success).containsAll(Arrays.asList("支付方式：公司转账", "支付金额：1280.00")));
    }
}
