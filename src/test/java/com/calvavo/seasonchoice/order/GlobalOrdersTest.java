package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.OrderDesk;

/** Global purchases, which 0504/0505 place; here the shop's desk opens them. */
@RunWith(RobolectricTestRunner.class)
public class GlobalOrdersTest {

    @Before
    public void setUp() {
        Shop.start();
        Shop.address("张三");
    }

    @Test
    public void globalOrdersArePaidCancelledConfirmedAndDeletedFromTheList() {
        String unpaid = OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0001", "2");
        String sent = OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0002", "4");
        OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0003", "6");
        GlobalOrderListActivity screen = Shop.open(GlobalOrderListActivity.class, Shop.intent(GlobalOrderListActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_orders);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        // newest first: GB0003, GB0002, GB0001
        assertEquals("已取消", Shop.text(Shop.row(list, 0), R.id.type_name));
        assertEquals("x2", Shop.text(Shop.row(list, 2), R.id.goods_count));

        Shop.clickRow(list, 2, R.id.operate1);
        Intent pay = Shop.next(screen, ThirdPayTypeActivity.class);
        assertEquals(1, pay.getIntExtra("global", 0));
        RecyclerView types = Shop.open(ThirdPayTypeActivity.class, pay).findViewById(R.id.recyclerView);
        TestServer.await(() -> types.getAdapter().getItemCount() == 3);
        Shop.clickRow(list, 2, 0);
        assertEquals(1, Shop.next(screen, OrderDetailActivity.class).getIntExtra("global", 0));

        Shop.clickRow(list, 2, R.id.operate0);
        Shop.yes();
        TestServer.await(() -> "已取消".equals(Shop.text(Shop.row(list, 2), R.id.type_name)));
        assertEquals("6", OrderDesk.status(Shop.server, unpaid));
        Shop.clickRow(list, 1, R.id.operate1);
        Shop.yes();
        TestServer.await(() -> "已完成".equals(Shop.text(Shop.row(list, 1), R.id.type_name)));
        assertEquals("5", OrderDesk.status(Shop.server, sent));
        Shop.clickRow(list, 0, R.id.operate0);
        Shop.yes();
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGlobalOrderDetailShowsThePurchaseAndIsCancelled() {
        String soCode = OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0004", "2");
        OrderDetailActivity screen = Shop.open(OrderDetailActivity.class, Shop.intent(OrderDetailActivity.class)
                .putExtra("soCode", soCode).putExtra("status", "2").putExtra("global", 1));
        TestServer.await(() -> Screens.texts(screen).contains("订单编号：" + soCode));
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("拼单中", "距拼单成功还剩", "3单",
                "爱他美婴儿奶粉3段 拼单", "￥180.00", "X2", "实付款 ￥360.00")));
        Screens.click(screen.findViewById(R.id.operate0));
        Shop.yes();
        TestServer.await(screen::isFinishing);
        assertEquals("6", OrderDesk.status(Shop.server, soCode));
    }
}
