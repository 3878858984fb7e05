/*
 * Tests RecommendFragment inside MainActivity with the server's replies for its sections. Before
 * each test, open starts the server and main, finds the tab, and waits until the recommend data,
 * all goods and excellence offers have arrived and the seckill tiles have their own listeners;
 * every test works on that loaded tab. assertPage follows a WebViewActivity intent to its URL on
 * the test server and checks the page body. The tests cover the banner, sections and offers, taps
 * on goods, seckill tiles with and without sign-in, rebuilding the home view, pull and push
 * paging, and how a further goods page is reported to the adapter.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.ui.WebViewActivity;
import com.calvavo.seasonchoice.ui.goods.GoodsSteps;
import com.calvavo.seasonchoice.ui.home.HomeFragment;
import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendRes;
import com.calvavo.seasonchoice.ui.main.MainActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {

    /**
     * Rebuilt in open before every test; next takes intents from it.
     */
    private MainActivity main;
    private RecommendFragment tab;

    @Before
    public void open() {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = HomeScreens.fragment(main, RecommendFragment.class);
        // the four replies (0301, 0303, 0302, 0202) arrive in any order; seckill replaces ButterKnife's listeners
        TestServer.await(() -> tab.recommendData.size() > 0 && tab.inventoryList.size() > 0 && tab.excellence != null
                && !(shadowOf(tab.seckill1).getOnClickListener() instanceof DebouncingOnClickListener));
    }

    /**
     * Takes the oldest started intent not yet taken from main's queue, so the calls follow the
     * order of the taps.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Asserts that the intent opens WebViewActivity on a page of the app's server that shows the text. */
    private void assertPage(Intent intent, String path, String text) throws Exception {
        // The URL must equal the server base plus the path exactly. It is then fetched over HTTP,
        // which needs the test server running.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(RetrofitClient.serverUrl(main) + path, intent.getStringExtra("url"));
        try (InputStream in = new URL(intent.getStringExtra("url")).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains(text));
        }
    }

    @Test
    public void theTabShowsBannerSectionsExcellenceAndAllGoods() throws Exception {
        // The banner view's first child is its ViewPager, with three pages from the reply.
        ViewPager banner = (ViewPager) tab.bannerView.getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // The section pictures load after the data, so both are awaited before any text is read.
        TestServer.await(() -> tab.ivHot.getDrawable() != null && tab.ivSpecialOffer.getDrawable() != null);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("爱他美婴儿奶粉3段 800g"));
        // The three promotions are joined with commas into one line, and the offers dialog lists
        // them as three rows.
        assertEquals("全场满299减30，全场满599减80，全场满99包邮", tab.tvExcellence.getText().toString());
        assertEquals(8, tab.rvAllGoods.getAdapter().getItemCount());
        assertEquals(4, tab.promotionData.size());

        Screens.click(tab.llExcellence);
        RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, offers.getAdapter().getItemCount());

        // Row 3 of all goods holds I000301.
        HomeScreens.tapRow(tab.rvAllGoods, 3);
        HomeScreens.assertGoods(next(), "I000301");

        Screens.click(main.findViewById(R.id.ll_new));
        // The new-arrivals row opens a list on type code 0104.
        assertEquals("0104", next().getStringExtra("cTCode"));

        // the first banner links to a flash-sale page
        Screens.click(banner.getChildAt(0));
        assertPage(next(), "Seckill?cCode=I000401", "秒杀价 ￥89.00");
    }

    @Test
    public void twoItemOffersShowAndASectionWithoutItsListOrCountsKeepsTheRest() {
        Gson gson = new Gson();
        // Gson reads this lenient JSON with unquoted keys and single quotes. One offer pair sets
        // the text to its second item, and the dialog shows one row.
        tab.setExcellence(gson.fromJson("{promotionList:[['满减','满500减50']]}", ExcellenceRes.class));
        assertEquals("满500减50", tab.tvExcellence.getText().toString());
        Screens.click(tab.llExcellence);
        RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(1, offers.getAdapter().getItemCount());

        // no recommend section, and the second and third group buys without their counts
        tab.setData(gson.fromJson("{'0107':[{gbName:'A',sold:'1',total:'4'},{gbName:'B'},{gbName:'C'}]}", RecommendRes.class));
        assertEquals("C", tab.globalTitle3.getText().toString());
    }

    @Test
    public void theHomePagesComeBackWhenTheHomeViewIsMadeAgain() {
        FragmentManager manager = main.getSupportFragmentManager();
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        // Detaching and attaching HomeFragment rebuilds its view. The same tab's view must then
        // sit in the new view_pager, so the pages are put back into the rebuilt pager.
        manager.beginTransaction().detach(home).commitNow();
        manager.beginTransaction().attach(home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home.getView().findViewById(R.id.view_pager), tab.getView().getParent());
    }

    @Test
    public void aSeckillTileAsksForALoginThenOpensItsPage() throws Exception {
        // Signed out, the tile only shows the sign-in toast.
        tab.seckill1.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        TestServer.loggedIn();
        tab.seckill1.performClick();
        assertPage(next(), "Seckill?cCode=I000401", "限量 50 件");
        // a tile whose isSeckill is "0" is a plain goods item
        tab.seckill3.performClick();
        // seckill3 starts GoodsActivity on I000601.
        HomeScreens.assertGoods(next(), "I000601");
    }

    @Test
    public void aPullRefreshesAndAPushAtTheBottomFindsTheEnd() {
        // Clearing recommendData first lets the wait show that the pull loaded it again.
        tab.recommendData.clear();
        HomeScreens.drag(tab.recommendRefresh, 200);
        TestServer.await(() -> tab.recommendData.size() > 0);

        // The first page already holds every goods item, so a push reports the end and index stays
        // 0.
        HomeScreens.drag(tab.recommendRefresh, -200);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tab.index);
        tab.count = 45;
        HomeScreens.pushAFailingPage(tab.recommendRefresh, () -> tab.index);

        // an empty further page, then one without a list, ends the footer (the server is still out of reach): the next push
        // finds the end
        RecommendListRes empty = new RecommendListRes();
        empty.setInventoryList(new ArrayList<>());
        // Each round sets count to 45 again so that the first push asks for a further page.
        // setAllGoods then gives it the empty or list-less page, and the second push must report
        // the end, with index back at 0.
        for (RecommendListRes page : new RecommendListRes[] {empty, new RecommendListRes()}) {
            tab.count = 45;
            GoodsSteps.pull(tab.recommendRefresh, 300, 0);
            tab.setAllGoods(page);
            GoodsSteps.pull(tab.recommendRefresh, 300, 0);
            assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
            TestServer.await(() -> tab.index == 0);
        }
    }

    @Test
    public void aFurtherGoodsPageIsReportedAsInserted() {
        // a first page of 20 (the eight goods over again), then a further page of 5
        List<RecommendListRes.InventoryListBean> goods = new ArrayList<>();
        // Builds 25 items by cycling the 8 loaded goods, item i being goods i % 8; item 20, for
        // example, is goods 4.
        while (goods.size() < 25) {
            goods.add(tab.inventoryList.get(goods.size() % 8));
        }
        RecommendListRes page = new RecommendListRes();
        page.setInventoryList(new ArrayList<>(goods.subList(0, 20)));
        // This first page of 20 is applied before the observer is registered, so its notices are
        // not recorded.
        tab.setAllGoods(page);
        List<String> told = new ArrayList<>();
        tab.rvAllGoods.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int from, int count) {
                told.add("changed " + from + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int from, int count) {
                told.add("inserted " + from + "+" + count);
            }
        });
        // With index at 1 the page counts as a further one. Its 5 items must be reported as a
        // single insertion at 20, with no change notice for the existing rows.
        tab.index = 1;
        page.setInventoryList(goods.subList(20, 25));
        tab.setAllGoods(page);
        assertEquals("[inserted 20+5]", told.toString());
    }
}
