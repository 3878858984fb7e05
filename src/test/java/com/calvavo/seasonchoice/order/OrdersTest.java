/*
 * Checks the order list with its tabs, filter, paging and search, then an order's detail and its
 * actions, then the global order list, all against the in-process server. Orders are placed
 * through Shop and OrderDesk rather than through the commit screen. A screen is then opened, and
 * each step waits with TestServer.await until the server's reply changes the adapter or shows a
 * toast. The fields screen, list and detail are set by open, openDetail or the test itself, and
 * the helpers at, state, tab and click read them, so the matching open has to come first. The
 * assertions pair status 2 with unpaid, 4 with sent, 5 with done and 6 with cancelled.
 */
package com.calvavo.seasonchoice.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.PostBirdActivity;
import com.calvavo.seasonchoice.ui.customservice.CustomServiceActivity;
import com.calvavo.seasonchoice.ui.order.InventoryListBean;
import com.calvavo.seasonchoice.ui.order.PreviewListActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailM;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailReq;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.global.bean.GlobalListRes;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderSearchActivity;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.OrderDesk;

/** My orders (list, tabs, search), an order's detail, and the global orders, which 0504/0505 place (here the desk). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {


    /**
     * screen and list are set by open, or directly by a test, and read by at, state and tab;
     * detail is set by openDetail and read by click.
     */
    private OrderListActivity screen;
    private RecyclerView list;
    private OrderDetailActivity detail;

    @Before
    public void setUp() {
        Shop.start();
        Shop.address("张三");
    }

    /**
     * Waits for exactly rows items, because the adapter fills only when the reply from the io
     * thread reaches the main looper.
     */
    private void open(int rows) {
        screen = Shop.open(OrderListActivity.class, Shop.intent(OrderListActivity.class));
        list = screen.findViewById(R.id.rv_orders);
        TestServer.await(() -> list.getAdapter().getItemCount() == rows);
    }

    @SuppressWarnings("unchecked")
    private int at(String soCode) {
        // Adapter positions follow the order of its data list, so the index found is the row's
        // position; the result is -1 when the code is not listed.
        List<OrderListRes.OrdersListBean> orders = ((CommonRecyclerAdapter<OrderListRes.OrdersListBean>) list.getAdapter()).getData();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getSoCode().equals(soCode)) {
                return i;
            }
        }
        return -1;
    }

    private String state(String soCode) {
        // The row's type_name text is the order's state label, such as 待付款.
        return Shop.text(Shop.row(list, at(soCode)), R.id.type_name);
    }

    /** Opens the tab, which then lists just the order given, or all of them. */
    private void tab(int id, String only) {
        Screens.click(screen.findViewById(id));
        // With a null order it waits for more than one row (the all tab); otherwise it waits for a
        // single row holding that order. Checking the code tells this tab's reply apart from the
        // previous tab's rows, so after type_pay the single row must be the unpaid order.
        TestServer.await(() -> only == null ? list.getAdapter().getItemCount() > 1 : list.getAdapter().getItemCount() == 1 && at(only) == 0);
    }

    private String paid(String receiveWay, String cInvCode) throws Exception {
        // Places the order through Shop, marks it paid, and gives back its soCode.
        String soCode = Shop.order(receiveWay, cInvCode);
        Shop.paid(soCode);
        return soCode;
    }

    @Test
    public void theTabsAndTheFilterShowTheOrdersByState() throws Exception {
        String unpaid = Shop.order("代发", "I000101");
        String paid = paid("代发", "I000201");
        String sent = paid("代发", "I000301");
        // On the server, OrderDesk.send moves the paid order on to sent.
        OrderDesk.send(Shop.server, sent);
        String stored = paid("自主发货", "I000401");
        open(4);
        assertEquals("待付款", state(unpaid));
        assertEquals("待发货", state(paid));
        assertEquals("待收货", state(sent));
        // A paid order with 自主发货 shows 去发货 on its first button.
        assertEquals("去发货", Shop.text(Shop.row(list, at(stored)), R.id.operate0));

        // Each tab is checked against the one order in its state, and the all tab brings back all
        // four.
        tab(R.id.type_pay, unpaid);
        tab(R.id.type_send, sent);
        tab(R.id.type_all, null);
        assertEquals(4, list.getAdapter().getItemCount());

        Screens.click(screen.findViewById(R.id.iv_filter_order));
        // The filter is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(filter.getContentView().findViewById(R.id.sended_orders));
        // The filter hides rows rather than removing them: both orders stay in the data, so at
        // still finds the paid one even though its view is gone.
        assertEquals(View.VISIBLE, Shop.row(list, at(stored)).getVisibility());
        assertEquals(View.GONE, Shop.row(list, at(paid)).getVisibility());
    }

    @Test
    public void anOrderIsCancelledDeletedPaidAgainOrConfirmedFromTheList() throws Exception {
        String unpaid = Shop.order("代发", "I000101");
        String sent = paid("代发", "I000201");
        OrderDesk.send(Shop.server, sent);
        open(2);

        // On the unpaid row, operate1 opens payment and the row itself (id 0) opens the detail; in
        // both cases the soCode travels in the extras.
        Shop.clickRow(list, at(unpaid), R.id.operate1);
        Intent pay = Shop.next(screen, ThirdPayTypeActivity.class);
        assertEquals(unpaid, pay.getStringExtra("soCode"));
        assertEquals("452.00", pay.getStringExtra("amount"));
        Shop.clickRow(list, at(unpaid), 0);
        assertEquals(unpaid, Shop.next(screen, OrderDetailActivity.class).getStringExtra("soCode"));

        // operate0 first cancels after Shop.yes; on the now cancelled row the same button deletes,
        // which leaves one row.
        Shop.clickRow(list, at(unpaid), R.id.operate0);
        Shop.yes();
        TestServer.await(() -> "订单撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> "已取消".equals(state(unpaid)));
        Shop.clickRow(list, at(unpaid), R.id.operate0);
        Shop.yes();
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());

        // the express number, on a button the list keeps hidden, goes on to the tracking screen
        View row = Shop.row(list, at(sent));
        // Screens.click still reaches the listener of the hidden button.
        assertEquals(View.GONE, row.findViewById(R.id.operate0).getVisibility());
        Screens.click(row.findViewById(R.id.operate0));
        PostBirdActivity bird = Shop.open(PostBirdActivity.class, Shop.next(screen, PostBirdActivity.class));
        // The tracking number is SF followed by the soCode without its first two characters.
        assertTrue(Screens.texts(bird).contains("快递单号：SF" + sent.substring(2)));
        // operate1 on the sent row confirms receipt, which turns its state into 已完成.
        Shop.clickRow(list, at(sent), R.id.operate1);
        Shop.yes();
        TestServer.await(() -> "已完成".equals(state(sent)));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    /** A drag up at the end of the screen's orders, which loads more, or down at their top, which refreshes. */
    private static void pull(Activity on, boolean up) {
        // Scrolling to the last or first row first lets the drag count as load-more or refresh,
        // and idle lays the rows out.
        RecyclerView orders = on.findViewById(R.id.rv_orders);
        orders.scrollToPosition(up ? orders.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = on.findViewById(R.id.twink_refresh);
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and x stays at 100; a drag up goes from y 300 to
        // 100, and a drag down from 100 to 300.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, up ? 300 : 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, up ? 100 : 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, up ? 100 : 300, 0));
    }

    @Test
    public void theListPagesByTwentyAndARefreshStartsOver() {
        // 21 orders make one full page of 20 and one more.
        for (int i = 0; i < 21; i++) {
            Shop.order("自提", "I000501");
        }
        open(20);
        // the second page fails first
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        // The reset makes shownToastCount count only the failure that follows.
        ShadowToast.reset();
        pull(screen, true);
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        TestServer.start();
        pull(screen, true);
        TestServer.await(() -> list.getAdapter().getItemCount() == 21);
        // With all 21 loaded, another pull shows the end-of-list toast at once, without a request
        // to wait for.
        pull(screen, true);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        // The all tab starts over from the first page, which brings the list back to 20 rows.
        Screens.click(screen.findViewById(R.id.type_all));
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void ordersAreSearchedByCodeOrGoods() {
        String milk = Shop.order("代发", "I000301");
        Shop.order("代发", "I000101");
        OrderSearchActivity search = Shop.open(OrderSearchActivity.class, Shop.intent(OrderSearchActivity.class));
        EditText words = search.findViewById(R.id.et_search);
        // typing puts the focus in the field (Robolectric keeps the activity's focus apart)
        shadowOf(search).setCurrentFocus(words);
        Screens.click(search.findViewById(R.id.search));
        // An empty field is refused on the screen itself, with a toast and no request.
        assertEquals("搜索信息不能为空", ShadowToast.getTextOfLatestToast());

        RecyclerView found = search.findViewById(R.id.rv_search);
        // Part of the soCode, without its first two characters, finds that one order.
        words.setText(milk.substring(2));
        Screens.click(search.findViewById(R.id.search));
        TestServer.await(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("订单号：" + milk, Shop.text(Shop.row(found, 0), R.id.order_id));
        words.setText("资生堂");
        Screens.click(search.findViewById(R.id.search));
        // The wait ends when the first row is no longer the milk order, meaning the goods search's
        // reply has replaced it.
        TestServer.await(() -> !("订单号：" + milk).equals(Shop.text(Shop.row(found, 0), R.id.order_id)));
        assertEquals(1, found.getAdapter().getItemCount());
        words.setText("咖啡");
        Screens.click(search.findViewById(R.id.search));
        // A search with no match empties the list and shows a toast.
        TestServer.await(() -> found.getAdapter().getItemCount() == 0);
        assertEquals("未搜索到该订单记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTabOpenedFromStorageStaysOnRefreshAndTheDealingTabPages() throws Exception {
        // A stored order that was already sent, an unpaid one, and 21 stored ones in processing
        // give each tab different rows.
        String sent = paid("自主发货", "I000401");
        OrderDesk.send(Shop.server, sent);
        Shop.order("代发", "I000101");
        // 21 stored orders, merged into a sending, are in processing
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            stored.add(paid("自主发货", "I000501"));
        }
        // Shop.sending takes all 21 stored soCodes together.
        Shop.sending(stored);

        // the replies come back in the reverse order of the requests, so an unfiltered one would come last
        List<Runnable> requests = new ArrayList<>();
        // Schedulers.from over requests::add queues each io task instead of running it, so opening
        // the screen only collects its requests. The reset in finally restores the io scheduler
        // even if opening throws, while the tasks already queued keep their executor.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            screen = Shop.open(OrderListActivity.class, Shop.intent(OrderListActivity.class).putExtra("toStatus", 2));
        } finally {
            RxJavaPlugins.reset();
        }
        // Running the tasks reversed on this thread makes the replies arrive in the opposite order
        // to the requests, and idle then delivers them on the main looper.
        Collections.reverse(requests);
        requests.forEach(Runnable::run);
        list = screen.findViewById(R.id.rv_orders);
        shadowOf(Looper.getMainLooper()).idle();
        // One row here shows that the unfiltered reply, delivered last, did not replace the tab's
        // rows.
        assertEquals(1, list.getAdapter().getItemCount());
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 && at(sent) == 0);
        // The row object is kept so that the refresh's reply can be told apart from the rows
        // already shown, since equal data would read the same.
        Object shown = ((CommonRecyclerAdapter<?>) list.getAdapter()).getData().get(0);
        pull(screen, false);
        // The send tab keeps its #FB8586 text color after the pull, so the refresh stayed on the
        // tab the screen was opened with.
        assertEquals(Color.parseColor("#FB8586"), screen.<TextView>findViewById(R.id.type_send).getCurrentTextColor());
        // the refresh's own reply, not the rows already shown
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 && ((CommonRecyclerAdapter<?>) list.getAdapter()).getData().get(0) != shown);
        assertEquals(0, at(sent));

        Screens.click(screen.findViewById(R.id.type_dealing));
        // The dealing tab shows the 21 stored orders in processing, 20 on its first page; the pull
        // up then loads the 21st.
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        pull(screen, true);
        TestServer.await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void goodsWithoutAttributesAndOrdersWithoutGoodsAreShown() {
        // goods the server gives no attributes at all
        InventoryListBean goods = new InventoryListBean();
        goods.setCInvName("正官庄高丽参精 240g");
        // Global.tmpPreData is a static list set before the preview opens with a bare intent, and
        // its one goods has only a name.
        Global.tmpPreData = new ArrayList<>(Collections.singletonList(goods));
        PreviewListActivity preview = Shop.open(PreviewListActivity.class, Shop.intent(PreviewListActivity.class));
        // The taste label still shows, with nothing after it.
        assertTrue(Screens.texts(preview).containsAll(Arrays.asList("正官庄高丽参精 240g", "口味：")));
        // Everything below runs inside Shop.withoutAttributes for I000601, so the server gives
        // those goods no attributes.
        Shop.withoutAttributes("I000601", () -> {
            String soCode = Shop.order("代发", "I000601");
            open(1);
            assertEquals("规格：", Shop.text(Shop.row(list, 0), R.id.goos_taste));
            // Status 2 with global 0 opens it as a normal unpaid order, the way the list would.
            openDetail(soCode, "2", 0);
            assertEquals("口味：", Shop.text(detail, R.id.pre_taste));
            Shop.cart("I000601", 1);
            CommitOrdersActivity commit = Shop.open(CommitOrdersActivity.class, Shop.intent(CommitOrdersActivity.class)
                    .putStringArrayListExtra("inventoryList", new ArrayList<>(Collections.singletonList("I000601"))));
            // The commit screen for the same goods is awaited until its taste label is bound.
            TestServer.await(() -> "口味：".equals(Shop.text(commit, R.id.pre_taste)));

            OrderSearchActivity search = Shop.open(OrderSearchActivity.class, Shop.intent(OrderSearchActivity.class));
            EditText words = search.findViewById(R.id.et_search);
            shadowOf(search).setCurrentFocus(words);
            words.setText(soCode.substring(2));
            Screens.click(search.findViewById(R.id.search));
            RecyclerView found = search.findViewById(R.id.rv_search);
            TestServer.await(() -> found.getAdapter().getItemCount() == 1);
            assertEquals("规格：", Shop.text(Shop.row(found, 0), R.id.goos_taste));

            // an order listed without its goods
            OrderListRes bare = new Gson().fromJson("{recordCount:1,ordersList:[{soCode:'SO1',status:'2',payAmount:'1.00'}]}", OrderListRes.class);
            // setData is called directly on each screen, so the row count comes from this reply
            // and not from the server.
            search.setData(bare);
            assertEquals("共0件商品", Shop.text(Shop.row(found, 0), R.id.total_count));
            screen.setData(bare);
            assertEquals("共0件商品", Shop.text(Shop.row(list, 0), R.id.total_count));
        });
    }

    /** The detail of the order, opened as the list opens it, with the status the list knew. */
    private void openDetail(String soCode, String status, int global) {
        detail = Shop.open(OrderDetailActivity.class, Shop.intent(OrderDetailActivity.class)
                .putExtra("soCode", soCode).putExtra("status", status).putExtra("global", global));
        // The detail counts as bound once its order number label appears; status and global are
        // the values the list would pass.
        TestServer.await(() -> Screens.texts(detail).contains("订单编号：" + soCode));
    }

    private void click(int id, String label) {
        assertEquals(label, Shop.text(detail, id));
        Screens.click(detail.findViewById(id));
    }

    @Test
    public void anUnpaidOrderIsShownPaidOrCancelledAndThenDeleted() {
        String soCode = Shop.order("代发", "I000101", "I000201");
        openDetail(soCode, "2", 0);
        // 662.00 is the goods total less the 130.00 off plus the 12.00 postage, so the two goods
        // come to 780.00.
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("待付款", "共2件", "张三", "需付款：662.00",
                "支付方式：在线支付", "配送方式：代发", "－￥130.00", "＋￥12.00", "实付款 ￥662.00")));
        // The time is filled in separately, so the wait lasts until it holds a digit.
        TestServer.await(() -> Shop.text(detail, R.id.tv_time).matches(".*\\d.*"));
        Screens.click(detail.findViewById(R.id.ll_preview));
        PreviewListActivity preview = Shop.open(PreviewListActivity.class, Shop.next(detail, PreviewListActivity.class));
        assertTrue(Screens.texts(preview).contains("资生堂红腰子精华 50ml"));
        click(R.id.operate2, "去支付");
        assertEquals("662.00", Shop.next(detail, ThirdPayTypeActivity.class).getStringExtra("amount"));

        // Cancelling closes the detail; reopened with status 6, the same operate0 reads 删除订单 and
        // deletes.
        click(R.id.operate0, "取消订单");
        Shop.yes();
        TestServer.await(detail::isFinishing);
        assertEquals("订单撤销成功", ShadowToast.getTextOfLatestToast());
        openDetail(soCode, "6", 0);
        click(R.id.operate0, "删除订单");
        Shop.yes();
        TestServer.await(() -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSentOrderIsBoughtAgainTakenToAfterSaleOrConfirmed() throws Exception {
        // A 自提 order, paid and then sent, opens with status 4, and there operate0 buys again
        // through a new commit screen.
        String soCode = Shop.order("自提", "I000601");
        Shop.paid(soCode);
        OrderDesk.send(Shop.server, soCode);
        openDetail(soCode, "4", 0);
        assertTrue(Screens.texts(detail).contains("待收货"));
        click(R.id.operate0, "再次购买");
        CommitOrdersActivity again = Shop.open(CommitOrdersActivity.class, Shop.next(detail, CommitOrdersActivity.class));
        TestServer.await(() -> Screens.texts(again).containsAll(Arrays.asList("正官庄高丽参精 240g", "￥1280.00")));
        click(R.id.operate1, "申请售后");
        assertEquals(soCode, Shop.next(detail, CustomServiceActivity.class).getStringExtra("soCode"));

        click(R.id.operate2, "确认收货");
        Shop.yes();
        TestServer.await(() -> "订单确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // After confirmation the server holds status 5.
        assertEquals("5", OrderDesk.status(Shop.server, soCode));
    }

    @Test
    public void globalOrdersArePaidCancelledConfirmedAndDeletedFromTheList() {
        // Three global orders in states 2, 4 and 6, placed with the logged-in person's token.
        String unpaid = OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0001", "2");
        String sent = OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0002", "4");
        OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0003", "6");
        GlobalOrderListActivity screen = Shop.open(GlobalOrderListActivity.class, Shop.intent(GlobalOrderListActivity.class));
        list = screen.findViewById(R.id.rv_orders);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        // newest first: GB0003, GB0002, GB0001
        assertEquals("已取消", Shop.text(Shop.row(list, 0), R.id.type_name));
        // Row 2 is the unpaid GB0001, with its x2 goods count.
        assertEquals("x2", Shop.text(Shop.row(list, 2), R.id.goods_count));

        // From this list, both the pay screen and the detail receive global 1.
        Shop.clickRow(list, 2, R.id.operate1);
        assertEquals(1, Shop.next(screen, ThirdPayTypeActivity.class).getIntExtra("global", 0));
        Shop.clickRow(list, 2, 0);
        assertEquals(1, Shop.next(screen, OrderDetailActivity.class).getIntExtra("global", 0));

        // Row 2 is cancelled (status 6), row 1 is confirmed (status 5), and row 0, already
        // cancelled, is deleted, which leaves two rows.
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
    public void globalOrdersLoadAgainAfterAFailedPageOrAReplyWithoutOrders() {
        // 21 global orders, GB1100 to GB1120, fill one page of 20 and one more.
        for (int i = 0; i < 21; i++) {
            OrderDesk.globalOrder(Shop.server, Shop.token(), "GB1" + (100 + i), "2");
        }
        GlobalOrderListActivity global = Shop.open(GlobalOrderListActivity.class, Shop.intent(GlobalOrderListActivity.class));
        list = global.findViewById(R.id.rv_orders);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        // a refresh the server does not answer, then a reply that lists no orders
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        ShadowToast.reset();
        // The failed refresh shows one toast.
        pull(global, false);
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        // A reply without orders empties the list, and a refresh with the server back fills the
        // first page again.
        global.setData(new GlobalListRes());
        assertEquals(0, list.getAdapter().getItemCount());
        TestServer.start();
        pull(global, false);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);

        // the second page fails, then loads
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        pull(global, true);
        // The toast count was last reset before the failed refresh, so this failure makes the
        // second toast.
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        TestServer.start();
        pull(global, true);
        TestServer.await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void aGlobalOrderDetailShowsThePurchaseAndIsCancelled() {
        String soCode = OrderDesk.globalOrder(Shop.server, Shop.token(), "GB0004", "2");
        // global 1 opens the group-buy detail with its purchase figures.
        openDetail(soCode, "2", 1);
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("拼单中", "距拼单成功还剩", "3单",
                "爱他美婴儿奶粉3段 拼单", "￥180.00", "X2", "实付款 ￥360.00")));
        // amounts off, which this server never gives a group buy, still leave their rows out
        OrderDetailReq req = new OrderDetailReq();
        req.setSoCode(soCode);
        // Shop.call gives the real 0507 reply, which becomes a JsonObject so that amounts can be
        // added before setData shows it.
        JsonObject reply = new Gson().toJsonTree(Shop.<OrderDetailRes>call(new OrderDetailM().getOrderDetail(req, "0507"))).getAsJsonObject();
        reply.addProperty("discountAmount", "5.00");
        reply.addProperty("minusAmount", "3.00");
        detail.setData(new Gson().fromJson(reply, OrderDetailRes.class));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_discount).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_minus).getVisibility());
        // operate0 cancels the group buy, and status 6 on the server confirms it.
        Screens.click(detail.findViewById(R.id.operate0));
        Shop.yes();
        TestServer.await(detail::isFinishing);
        assertEquals("6", OrderDesk.status(Shop.server, soCode));
    }
}
