/*
 * Tests after-sale applications against the stub server, with Shop setting up the session and an
 * address before each test. sent places a company-sent order and marks it sent through OrderDesk,
 * and detail opens it the way a sent order opens. form follows the detail's apply button into
 * CustomServiceActivity, and fill writes the question and contact, then commits. The tests read
 * applications back through CSListActivity and CSDetailActivity, check the
 * one-application-per-order rule on the client and on the server, show goods without attributes
 * and applications without goods, and check the server's refusals.
 */
package com.calvavo.seasonchoice.ui.customservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.order.Shop;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListRes;
import com.calvavo.seasonchoice.ui.goods.GoodsSteps;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.OrderDesk;

/** After-sale service: applying from a sent order's detail (0451), the applications (0452) and one of them (0453). */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @Before
    public void setUp() {
        Shop.start();
        Shop.address("张三");
    }

    /** The detail of a sent order of the goods, as the order list opens it. */
    private static OrderDetailActivity detail(String soCode) {
        // Waiting for the order number means the detail reply is on screen before anyone taps its
        // buttons.
        OrderDetailActivity detail = Shop.open(OrderDetailActivity.class, Shop.intent(OrderDetailActivity.class)
                .putExtra("soCode", soCode).putExtra("status", "4"));
        TestServer.await(() -> Screens.texts(detail).contains("订单编号：" + soCode));
        return detail;
    }

    /** The after-sale form that the detail's "申请售后" opens. */
    private static CustomServiceActivity form(String soCode) {
        OrderDetailActivity detail = detail(soCode);
        Screens.click(detail.findViewById(R.id.operate1));
        return Shop.open(CustomServiceActivity.class, Shop.next(detail, CustomServiceActivity.class));
    }

    private static String sent(String... cInvCodes) {
        // The order is placed with receive way 代发, and OrderDesk then marks it sent, which is the
        // state the after-sale tests need.
        String soCode = Shop.order("代发", cInvCodes);
        OrderDesk.send(Shop.server, soCode);
        return soCode;
    }

    private static void fill(CustomServiceActivity form, String question) {
        form.etQuestion.setText(question);
        form.recName.setText("李四");
        form.rectTel.setText("13900000000");
        // The commit comes after all three fields are set. An empty question is refused on the
        // client, as the second test checks.
        Screens.click(form.findViewById(R.id.bt_commit));
    }

    @Test
    public void anOrderIsTakenToAfterSaleThenListedAndShown() {
        // The list is opened before any application exists, so it starts empty and only a refresh
        // shows the new one.
        CSListActivity list = Shop.open(CSListActivity.class, Shop.intent(CSListActivity.class));
        String soCode = sent("I000601");
        CustomServiceActivity form = form(soCode);
        assertTrue(Screens.texts(form).containsAll(Arrays.asList("正官庄高丽参精 240g", "口味：240g", "￥1280.00X1")));
        fill(form, "包装破损");
        TestServer.await(form::isFinishing);
        assertEquals("售后服务申请成功，请耐心等待", ShadowToast.getTextOfLatestToast());

        assertEquals(0, list.aftersalesList.size());
        list.twinkRefresh.startRefresh();
        TestServer.await(() -> list.aftersalesList.size() == 1);
        View row = Shop.row(list.rvService, 0);
        assertEquals("订单号：" + soCode, Shop.text(row, R.id.cs_id));
        assertEquals("处理中", Shop.text(row, R.id.type_name));
        // One piece of one good is counted, and the list labels the attribute 规格 where the form
        // and the detail show 口味.
        assertEquals("共1件商品", Shop.text(row, R.id.total_count));
        assertEquals("规格：240g", Shop.text(row, R.id.goos_taste));
        Screens.click(row.findViewById(R.id.cs_detail));
        CSDetailActivity detail = Shop.open(CSDetailActivity.class, Shop.next(list, CSDetailActivity.class));
        TestServer.await(() -> Screens.texts(detail).contains("包装破损"));
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("李四", "13900000000", "正官庄高丽参精 240g", "口味：240g")));
    }

    @Test
    public void anOrderOfSeveralGoodsTakesOneApplication() {
        String soCode = sent("I000101", "I000201");
        CustomServiceActivity form = form(soCode);
        assertEquals(View.VISIBLE, form.llPreview.getVisibility());
        // The order's two goods appear in the form's preview, and the single application covers
        // both: 共2件商品 in the list and in the detail.
        assertEquals(2, form.preAdapter.getItemCount());
        Screens.click(form.findViewById(R.id.bt_commit));
        assertEquals("请您输入问题描述", ShadowToast.getTextOfLatestToast());
        fill(form, "少发一件");
        TestServer.await(form::isFinishing);

        // the order now says it has one: its detail keeps the form shut, and the server refuses a second
        Screens.click(detail(soCode).findViewById(R.id.operate1));
        // After one application, the order's detail refuses a second before opening the form.
        assertEquals("该商品已申请售后,请在售后列表中查看", ShadowToast.getTextOfLatestToast());
        // Opening the form directly gets past the detail's check, so here the server does the
        // refusing.
        fill(Shop.open(CustomServiceActivity.class, Shop.intent(CustomServiceActivity.class).putExtra("soCode", soCode)), "再申请");
        TestServer.await(() -> "该订单已申请售后".equals(ShadowToast.getTextOfLatestToast()));

        CSListActivity list = Shop.open(CSListActivity.class, Shop.intent(CSListActivity.class));
        TestServer.await(() -> list.aftersalesList.size() == 1);
        View row = Shop.row(list.rvService, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_rv).getVisibility());
        assertEquals("共2件商品", Shop.text(row, R.id.total_count));
        Screens.click(row.findViewById(R.id.cs_detail));
        CSDetailActivity detail = Shop.open(CSDetailActivity.class, Shop.next(list, CSDetailActivity.class));
        TestServer.await(() -> "共2件商品".equals(detail.goodsCount.getText().toString()));
        assertEquals(2, detail.preAdapter.getItemCount());
    }

    @Test
    public void goodsWithoutAttributesAndApplicationsWithoutGoodsAreShown() {
        // The order and its application are made inside Shop.withoutAttributes, and afterwards the
        // attribute labels show with nothing after them.
        Shop.withoutAttributes("I000601", () -> {
            CustomServiceActivity form = form(sent("I000601"));
            assertTrue(Screens.texts(form).containsAll(Arrays.asList("正官庄高丽参精 240g", "口味：")));
            fill(form, "包装破损");
            TestServer.await(form::isFinishing);
        });
        CSListActivity list = Shop.open(CSListActivity.class, Shop.intent(CSListActivity.class));
        TestServer.await(() -> list.aftersalesList.size() == 1);
        assertEquals("规格：", Shop.text(Shop.row(list.rvService, 0), R.id.goos_taste));
        Screens.click(Shop.row(list.rvService, 0).findViewById(R.id.cs_detail));
        CSDetailActivity detail = Shop.open(CSDetailActivity.class, Shop.next(list, CSDetailActivity.class));
        TestServer.await(() -> Screens.texts(detail).contains("包装破损"));
        assertEquals("口味：", detail.goodsTaste.getText().toString());

        // an application listed without its goods
        list.setData(new Gson().fromJson("{recordCount:1,aftersalesList:[{aftersalesID:'AS9',soCode:'SO9',status:'处理中'}]}", CSListRes.class));
        // Gson's fromJson reads the unquoted names and single quotes above leniently. The
        // application has no goods list, and its row shows a count of 0 instead of failing.
        assertEquals("共0件商品", Shop.text(Shop.row(list.rvService, 0), R.id.total_count));

        // a refresh the server does not answer, then a reply without applications, which ends it
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        // The first pull fails against an unreachable address and toasts once. An empty reply is
        // then applied, and a pull after restarting lists the one application again, so neither
        // case left the refresh stuck.
        ShadowToast.reset();
        GoodsSteps.pull(list.twinkRefresh, 100, 300);
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        list.setData(new CSListRes());
        TestServer.start();
        GoodsSteps.pull(list.twinkRefresh, 100, 300);
        TestServer.await(() -> list.aftersalesList.size() == 1);
    }

    @Test
    public void theServerRefusesAnUnknownOrderOrApplicationAndAnyoneLoggedOut() {
        // An unknown order SO0 and an unknown application AS0 are each answered with their own
        // refusal toast.
        fill(Shop.open(CustomServiceActivity.class, Shop.intent(CustomServiceActivity.class).putExtra("soCode", "SO0")), "破损");
        TestServer.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        Shop.open(CSDetailActivity.class, Shop.intent(CSDetailActivity.class).putExtra("aftersalesID", "AS0"));
        TestServer.await(() -> "售后申请不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Storing a token the server does not know logs the user out, so the list gets the login
        // toast and no rows.
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "token", "none");
        CSListActivity list = Shop.open(CSListActivity.class, Shop.intent(CSListActivity.class));
        TestServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.aftersalesList.size());
    }
}
