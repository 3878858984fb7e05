/*
 * Drives GoodsActivity under Robolectric against TestServer, opening it with a cCode extra and
 * checking what its views, popups, toasts and started intents show. The server is started before
 * every test. open waits until the activity's goodsModel is set, so text assertions run only after
 * the goods reply has been applied. The spec popup (contentTypeView, goodsTypeWindow) and the
 * parameter popup (contentView, goodsParaWindow) are read straight from the activity's fields
 * after a click on the row that opens them. Tests that need a signed-in user call
 * TestServer.loggedIn before opening.
 */
package com.calvavo.seasonchoice.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.shoppingcar.GoodsCarActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /**
     * Runs the activity through its whole start-up, then blocks until goodsModel is non-null,
     * meaning the goods reply has been applied. The unknown-code case in
     * anEmptyQuantityOrAnUnknownGoodsCodeIsTold builds its activity directly instead of using
     * this, because goodsModel does not get set there.
     */
    static GoodsActivity open(String cCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("cCode", cCode);
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        TestServer.await(() -> goods.goodsModel != null);
        return goods;
    }

    /**
     * Works on any root, the activity or a popup's content view; the cast fails if the id names a
     * view that is not a TextView.
     */
    private static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    /**
     * Toasts after an add or a notice request appear only once the server has replied, so the
     * latest toast is polled rather than read once.
     */
    private static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheGoodsAndAddsTheChosenSpecToTheCart() {
        // Signing in first lets the add go to the server; signed out, the same commit opens
        // LoginActivity, as loggedOutTheCartFavouriteAndAddOpenTheLogin shows.
        TestServer.loggedIn();
        GoodsActivity goods = open("P0001");
        assertTrue(Screens.texts(goods).containsAll(Arrays.asList("资生堂红腰子精华", "￥520.00-690.00",
                "整箱价 ￥520.00-690.00", "已售180件", "日本", "品牌：资生堂", "日本原装，修护肌底精华。", "满500减50")));

        // The spec row fills contentTypeView, whose flow layout holds one tag per SKU (two for
        // P0001). The first SKU is chosen at the start, so the page title shows the 50ml name.
        Screens.click(goods.findViewById(R.id.ll_spec));
        TagFlowLayout tags = goods.contentTypeView.findViewById(R.id.flow_type);
        assertEquals(2, tags.getChildCount());
        assertEquals("资生堂红腰子精华 50ml", goods.goodsTitle.getText().toString());
        // Picking the second tag moves both the popup price and the page title to the 75ml SKU.
        tags.getChildAt(1).performClick();
        assertEquals("￥690.00", text(goods.contentTypeView, R.id.goods_price));
        assertEquals("资生堂红腰子精华 75ml", goods.goodsTitle.getText().toString());
        // One tap on plus, and the cart built later must list this SKU at ×2.
        goods.contentTypeView.findViewById(R.id.count_plus).performClick();
        goods.contentTypeView.findViewById(R.id.commit_shopping).performClick();
        awaitToast("商品已成功添加至购物车");

        // The cart icon only starts an intent. The test builds GoodsCarActivity from that intent
        // itself, and waiting for its texts shows that the line added above reached the server.
        Screens.click(goods.findViewById(R.id.icon_car));
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsCarActivity.class.getName(), next.getComponent().getClassName());
        GoodsCarActivity car = Robolectric.buildActivity(GoodsCarActivity.class, next).setup().get();
        TestServer.await(() -> Screens.texts(car).containsAll(Arrays.asList("资生堂红腰子精华 75ml", "￥690.00", "×2")));
    }

    @Test
    public void theBannerParametersAndShareOpenTheirWindows() {
        GoodsActivity goods = open("P0001");
        // row waits until the banner's first item is laid out. Tapping it shows an image viewer
        // dialog, which is dismissed so the share check below can tell a newer dialog from it.
        GoodsSteps.row(goods.goodsBanner, 0).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        viewer.dismiss();

        // The parameters row shows goodsParaWindow; its contentView carries the type, data and
        // size fields from the goods reply.
        Screens.click(goods.findViewById(R.id.ll_para));
        assertTrue(goods.goodsParaWindow.isShowing());
        assertEquals("美妆个护", text(goods.contentView, R.id.para_type));
        assertEquals("36个月", text(goods.contentView, R.id.para_data));
        assertEquals("20mm * 15mm * 10", text(goods.contentView, R.id.para_size));
        goods.contentView.findViewById(R.id.close).performClick();

        Screens.click(goods.findViewById(R.id.icon_share));
        // Share shows a different dialog, so the latest dialog must not be the viewer and must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() != viewer && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodsOutOfStockAskForANoticeOnArrival() {
        TestServer.loggedIn();
        // P0004 has no stock. Opening the add popup shows zero remaining and gives both the
        // popup's commit button and the page's add button the notice label. Committing then asks
        // for an arrival notice instead of adding a cart line.
        GoodsActivity goods = open("P0004");
        Screens.click(goods.findViewById(R.id.add_shopping));
        assertEquals("库存0", text(goods.contentTypeView, R.id.goods_remain));
        assertEquals("到货提醒", text(goods.contentTypeView, R.id.commit_shopping));
        assertEquals("到货提醒", goods.addShopping.getText().toString());
        goods.contentTypeView.findViewById(R.id.commit_shopping).performClick();
        awaitToast("成功添加到货通知");
    }

    @Test
    public void openedWithASkuCodeTheSpecWindowStartsAtThatSku() {
        // Opened on a SKU code, the activity still loads the parent product P0001. Its spec popup
        // starts with the second tag selected and shows that SKU's bar code.
        GoodsActivity goods = open("I000102");
        assertEquals("P0001", goods.goodsModel.getCPDCode());
        Screens.click(goods.findViewById(R.id.ll_spec));
        assertTrue(((TagFlowLayout) goods.contentTypeView.findViewById(R.id.flow_type)).getChildAt(1).isSelected());
        assertEquals("商品条码69I000102", text(goods.contentTypeView, R.id.goods_code));
    }

    @Test
    public void loggedOutTheCartFavouriteAndAddOpenTheLogin() {
        // Signed out, the add commit, the favourite row and the cart icon each start
        // LoginActivity. The loop takes the three intents off the queue in the order of the taps.
        GoodsActivity goods = open("P0002");
        Screens.click(goods.findViewById(R.id.add_shopping));
        goods.contentTypeView.findViewById(R.id.commit_shopping).performClick();
        Screens.click(goods.findViewById(R.id.ll_collection));
        Screens.click(goods.findViewById(R.id.icon_car));
        for (int i = 0; i < 3; i++) {
            assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyQuantityOrAnUnknownGoodsCodeIsTold() {
        TestServer.loggedIn();
        GoodsActivity goods = open("P0002");
        // With the quantity field emptied, the commit is refused with a toast that is read at
        // once, without waiting, and the spec popup stays open.
        Screens.click(goods.findViewById(R.id.add_shopping));
        ((EditText) goods.contentTypeView.findViewById(R.id.goods_count)).setText("");
        goods.contentTypeView.findViewById(R.id.commit_shopping).performClick();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        assertTrue(goods.goodsTypeWindow.isShowing());

        // P9999 is unknown to the server. The failure is reported by toast, and the loading dialog
        // shown for the request is closed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("cCode", "P9999");
        Robolectric.buildActivity(GoodsActivity.class, intent).setup();
        awaitToast("商品不存在");
        // the loading shown for the request ends with its failure
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
