package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.customservice.CustomServiceActivity;
import com.calvavo.seasonchoice.ui.order.PreviewListActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.OrderDesk;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private OrderDetailActivity screen;

    @Before
    public void setUp() {
        Shop.start();
        Shop.address("张三");
    }

    /** The detail of the order, opened as the list opens it, with the status the list knew. */
    private void open(String soCode, String status) {
        screen = Shop.open(OrderDetailActivity.class, Shop.intent(OrderDetailActivity.class)
                .putExtra("soCode", soCode).putExtra("status", status));
        TestServer.await(() -> Screens.texts(screen).contains("订单编号：" + soCode));
    }

    private void click(int id, String label) {
        assertEquals(label, ((TextView) screen.findViewById(id)).getText().toString());
        Screens.click(screen.findViewById(id));
    }

    @Test
    public void anUnpaidOrderIsShownPaidOrCancelledAndThenDeleted() {
        String soCode = Shop.order("代发", "I000101", "I000201");
        open(soCode, "2");
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("待付款", "共2件", "张三", "需付款：792.00",
                "支付方式：在线支付", "配送方式：代发", "＋￥12.00", "实付款 ￥792.00")));
        TestServer.await(() -> ((TextView) screen.findViewById(R.id.tv_time)).getText().toString().matches(".*\\d.*"));
        Screens.click(screen.findViewById(R.id.ll_preview));
        PreviewListActivity preview = Shop.open(PreviewListActivity.class, Shop.next(screen, PreviewListActivity.class));
        assertTrue(Screens.texts(preview).contains("资生堂红腰子精华 50ml"));
        click(R.id.operate2, "去支付");
        assertEquals("792.00", Shop.next(screen, ThirdPayTypeActivity.class).getStringExtra("amount"));

        click(R.id.operate0, "取消订单");
        Shop.yes();
        TestServer.await(() -> screen.isFinishing());
        assertEquals("订单撤销成功", ShadowToast.getTextOfLatestToast());
        open(soCode, "6");
        click(R.id.operate0, "删除订单");
        Shop.yes();
        TestServer.await(() -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSentOrderIsBoughtAgainTakenToAfterSaleOrConfirmed() throws Exception {
        String soCode = Shop.order("自提", "I000601");
        Shop.paid(soCode);
        OrderDesk.send(Shop.server, soCode);
        open(soCode, "4");
        assertTrue(Screens.texts(screen).contains("待收货"));
        click(R.id.operate0, "再次购买");
        CommitOrdersActivity again = Shop.open(CommitOrdersActivity.class, Shop.next(screen, CommitOrdersActivity.class));
        TestServer.await(() -> Screens.texts(again).containsAll(Arrays.asList("正官庄高丽参精 240g", "￥1280.00")));
        click(R.id.operate1, "申请售后");
        assertEquals(soCode, Shop.next(screen, CustomServiceActivity.class).getStringExtra("soCode"));

        click(R.id.operate2, "确认收货");
        Shop.yes();
        TestServer.await(() -> "订单确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", OrderDesk.status(Shop.server, soCode));
    }

    @Test
    public void theServerRefusesAStepTheOrderIsNotReadyFor() {
        // a detail opened from a list that showed the order cancelled, though it is still to pay
        String soCode = Shop.order("代发", "I000501");
        open(soCode, "6");
        click(R.id.operate0, "删除订单");
        Shop.yes();
        TestServer.await(() -> "只能删除已取消的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", OrderDesk.status(Shop.server, soCode));
    }
}
