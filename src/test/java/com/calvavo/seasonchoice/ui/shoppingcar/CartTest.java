/*
 * Robolectric tests of the cart, both as its own screen and as the main screen's cart tab, against
 * a test server started before each test. Lines go in through GoodsSteps.addToCart before a screen
 * opens. openCart waits until the title shows the expected count, and money reads the final total
 * from whichever view contains it. The tests cover promotions and totals, the settle and goods
 * intents, quantity changes and deletes in edit mode, and quantities staying with their own lines
 * while rows are rebound. They also check that empty or failed replies end pull-to-refresh.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.addToCart;
import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.pull;
import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    private static GoodsCarActivity openCart(String title) {
        GoodsCarActivity car = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
        // The title shows the line count in brackets, or no bracket when the cart is empty. It
        // fills in only after the reply arrives.
        TestServer.await(() -> title.equals(car.tvCarCount.getText().toString()));
        return car;
    }

    /**
     * The total is looked up inside the given view, so the same helper works for the activity's
     * decor view and the main screen's container.
     */
    private static String money(View screen) {
        return ((TextView) screen.findViewById(R.id.final_money)).getText().toString();
    }

    @Test
    public void theCartListsItsLinesAndSettlesTheChosenOnes() {
        TestServer.loggedIn();
        addToCart("I000101", 1);
        addToCart("I000301", 2);
        GoodsCarActivity car = openCart("购物车(2)");
        // each line reaches its promotion, and the two together the best whole-order offer
        assertTrue(Screens.texts(car).containsAll(Arrays.asList("爱他美婴儿奶粉3段 800g", "￥198.00", "×2",
                "资生堂红腰子精华 50ml", "￥520.00", "×1", "规格：800g", "满300减20", "满500减50", "全场满599减80")));

        // Row 0 is the ×2 line: 2 × 198.00 = 396.00, less 20 off at 300, gives 376.00.
        Screens.click(row(car.rvContent, 0).findViewById(R.id.iv_check));
        assertEquals("376.00", money(car.getWindow().getDecorView()));
        Screens.click(car.checkAll);
        // Checking all adds the other line, 520.00 less 50 off at 500, which is 470.00; 376.00 +
        // 470.00 = 846.00.
        assertEquals("846.00", money(car.getWindow().getDecorView()));
        assertTrue(car.checkAll.isChecked());
        Screens.click(car.payBalance);
        Intent settle = shadowOf(car).getNextStartedActivity();
        assertEquals(CommitOrdersActivity.class.getName(), settle.getComponent().getClassName());
        // The settle intent carries the inventory codes of the checked lines in row order.
        assertEquals(Arrays.asList("I000301", "I000101"), settle.getStringArrayListExtra("inventoryList"));

        // Clicking the row body rather than its check box opens the goods screen for that line's
        // code.
        Screens.click(row(car.rvContent, 1));
        Intent goods = shadowOf(car).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("I000101", goods.getStringExtra("cCode"));
    }

    @Test
    public void editModeChangesAQuantityAndDeletesTheChosenLines() {
        TestServer.loggedIn();
        addToCart("I000101", 1);
        addToCart("I000201", 1);
        addToCart("I000501", 1);
        GoodsCarActivity car = openCart("购物车(3)");
        Screens.click(car.shoppingEdit);
        // In edit mode the settle button becomes delete.
        assertEquals("删除", car.payBalance.getText().toString());
        View first = row(car.rvContent, 0);
        // From a quantity of 1, two plus clicks make the field 3, and modify_sure then saves it so
        // the row shows ×3.
        first.findViewById(R.id.count_plus).performClick();
        first.findViewById(R.id.count_plus).performClick();
        assertEquals("3", ((EditText) first.findViewById(R.id.edit_count)).getText().toString());
        first.findViewById(R.id.modify_sure).performClick();
        TestServer.await(() -> Screens.texts(car).contains("×3"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Confirming a quantity leaves edit mode, so the button reads settle again.
        assertEquals("结算", car.payBalance.getText().toString());

        // The per-row delete removes that line, dropping the title count to 2.
        row(car.rvContent, 1).findViewById(R.id.iv_dele).performClick();
        TestServer.await(() -> "购物车(2)".equals(car.tvCarCount.getText().toString()));
        // Edit mode is entered again so checked lines can be deleted through the button.
        Screens.click(car.shoppingEdit);
        Screens.click(row(car.rvContent, 0).findViewById(R.id.iv_check));
        Screens.click(car.payBalance);
        TestServer.await(() -> "购物车(1)".equals(car.tvCarCount.getText().toString()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The remaining line is the first one added.
        assertEquals("I000101", car.shoppingCart.get(0).getCInvCode());
        Screens.click(car.checkAll);
        Screens.click(car.payBalance);
        // With every line deleted, the title loses its count and the total is 0.00.
        TestServer.await(() -> "购物车".equals(car.tvCarCount.getText().toString()));
        assertEquals("0.00", money(car.getWindow().getDecorView()));
    }

    @Test
    public void theCartTabRefreshesAndSettles() {
        TestServer.loggedIn();
        addToCart("I000601", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.tab_car));
        TextView title = main.findViewById(R.id.tv_car_count);
        TestServer.await(() -> "购物车(1)".equals(title.getText().toString()));
        // the excellence list (0202) shows on the cart tab too
        View cartTab = null;
        ShoppingCarFragment carFragment = null;
        // The loop keeps the ShoppingCarFragment and its view from among the main screen's
        // fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            cartTab = fragment instanceof ShoppingCarFragment ? fragment.getView() : cartTab;
            carFragment = fragment instanceof ShoppingCarFragment ? (ShoppingCarFragment) fragment : carFragment;
        }
        TextView excellence = cartTab.findViewById(R.id.tvExcellence);
        TestServer.await(() -> excellence.getText().toString().startsWith("全场满299减30"));
        // an offer of two items shows as well
        carFragment.setExcellence(new Gson().fromJson("{promotionList:[['满减','满500减50']]}", ExcellenceRes.class));
        // setExcellence shows the second entry of the first promotion pair.
        assertEquals("满500减50", excellence.getText().toString());

        addToCart("I000501", 4);
        // The new line was added after the tab loaded, so the pull refresh is what brings it in.
        pull(main.findViewById(R.id.twink_refresh), 10, 400);
        TestServer.await(() -> "购物车(2)".equals(title.getText().toString()));

        Screens.click(main.findViewById(R.id.check_all));
        assertTrue(((CheckBox) main.findViewById(R.id.check_all)).isChecked());
        assertEquals("1716.00", money(main.findViewById(R.id.fl_main)));
        Screens.click(main.findViewById(R.id.pay_balance));
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(CommitOrdersActivity.class.getName(), settle.getComponent().getClassName());
        // In both settle checks the line added last comes first.
        assertEquals(Arrays.asList("I000501", "I000601"), settle.getStringArrayListExtra("inventoryList"));
    }

    /**
     * Opens the cart tab and returns its fragment, failing the test if none is attached.
     */
    private static ShoppingCarFragment cartTab(MainActivity main) {
        Screens.click(main.findViewById(R.id.tab_car));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCarFragment) {
                return (ShoppingCarFragment) fragment;
            }
        }
        throw new AssertionError("no cart tab");
    }

    /**
     * Copies each line's quantity string, in cart order, so before and after can be compared.
     */
    private static List<String> quantities(List<ShoppingCarRes.ShoppingCartBean> cart) {
        List<String> quantities = new ArrayList<>();
        for (ShoppingCarRes.ShoppingCartBean line : cart) {
            quantities.add(line.getIQuantity());
        }
        return quantities;
    }

    /** Lays the list out a few rows high. */
    private static void fewRows(RecyclerView list) {
        // An exact 320 by 250 layout leaves room for only a few rows, so scrolling has to recycle
        // and rebind them.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 250);
    }

    /** In edit mode an emptied quantity warns once, and scrolling, which rebinds rows to other lines, keeps each line's own. */
    private static void editAndScroll(View edit, RecyclerView list, List<ShoppingCarRes.ShoppingCartBean> cart) {
        // Taken before edit mode, so any change made during editing and scrolling shows up in the
        // final comparison.
        List<String> before = quantities(cart);
        fewRows(list);
        // with room in the pool, as on a phone, each row is bound again to its own holder
        list.getRecycledViewPool().clear();
        Screens.click(edit);
        // Entering edit mode rebinds the rows, so the list is laid out again before row 0 is read.
        fewRows(list);
        ShadowToast.reset();
        ((EditText) row(list, 0).findViewById(R.id.edit_count)).setText("");
        // The count is checked right after setText, so the warning comes from the field change
        // itself.
        assertEquals(1, ShadowToast.shownToastCount());
        // Twenty scrolls down by 100 pixels and then twenty back up make rows leave and re-enter,
        // binding their holders to other lines.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, step < 20 ? 100 : -100);
        }
        // This includes row 0, whose emptied field was not written back into its line's quantity.
        assertEquals(before, quantities(cart));
    }

    @Test
    public void editModeKeepsEachLineItsOwnQuantityWhileTheRowsAreRebound() {
        TestServer.loggedIn();
        // Eight lines with quantities 1 to 8, so every quantity differs and any swap between lines
        // would show.
        String[] codes = {"I000101", "I000102", "I000201", "I000301", "I000302", "I000401", "I000501", "I000601"};
        for (int i = 0; i < codes.length; i++) {
            addToCart(codes[i], i + 1);
        }
        GoodsCarActivity car = openCart("购物车(8)");
        editAndScroll(car.shoppingEdit, car.rvContent, car.shoppingCart);

        // The same check runs on the main screen's cart tab once its eight lines have loaded.
        ShoppingCarFragment tab = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestServer.await(() -> tab.shoppingCart.size() == 8);
        editAndScroll(tab.shoppingEdit, tab.rvContent, tab.shoppingCart);
    }

    /** A reply with no lines to a pull that is still on (its request failed) clears the rows and ends the pull. */
    @Test
    public void aReplyWithNoLinesClearsTheCartAndEndsThePull() {
        TestServer.loggedIn();
        addToCart("I000101", 1);
        GoodsCarActivity car = openCart("购物车(1)");
        ShoppingCarFragment tab = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestServer.await(() -> tab.shoppingCart.size() == 1);
        // Built by hand and passed straight to setData as a reply with no lines.
        ShoppingCarRes noLines = new ShoppingCarRes();
        noLines.setSalesMinus(Collections.emptyList());

        // The server address is made to fail, so the refreshes started below cannot bring the
        // lines back.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        // startRefresh puts both layouts into the refreshing state that setData has to end.
        car.twinkRefresh.startRefresh();
        tab.twinkRefresh.startRefresh();
        car.setData(noLines);
        tab.setData(noLines);
        TestServer.await(() -> car.rvContent.getChildCount() == 0 && tab.rvContent.getChildCount() == 0);

        // TestServer.start is called again before the pulls, which then reload the single line on
        // each screen.
        TestServer.start();
        pull(car.twinkRefresh, 10, 400);
        pull(tab.twinkRefresh, 10, 400);
        TestServer.await(() -> car.shoppingCart.size() == 1 && tab.shoppingCart.size() == 1);

        // a failed refresh ends its spinner too: the next pull is sent, and fails as well
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        // Toasts are counted from here. Each pull on each of the two screens adds one, so after
        // round 1 the count is start + 2 and after round 2 it is start + 4.
        int toasts = ShadowToast.shownToastCount();
        for (int pulls = 1; pulls <= 2; pulls++) {
            pull(car.twinkRefresh, 10, 400);
            pull(tab.twinkRefresh, 10, 400);
            int shown = toasts + 2 * pulls;
            TestServer.await(() -> ShadowToast.shownToastCount() == shown);
        }
    }

    @Test
    public void aWrongQuantityOrNoLoginIsRefusedByTheServer() {
        TestServer.loggedIn();
        addToCart("I000101", 2);
        GoodsCarActivity car = openCart("购物车(1)");
        Screens.click(car.shoppingEdit);
        View first = row(car.rvContent, 0);
        ((EditText) first.findViewById(R.id.edit_count)).setText("0");
        first.findViewById(R.id.modify_sure).performClick();
        TestServer.await(() -> "数量不正确".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the token makes the next cart load go out without a login.
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "token", "");
        Robolectric.buildActivity(GoodsCarActivity.class).setup();
        TestServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
