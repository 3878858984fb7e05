/*
 * Drives the abroad screens under Robolectric against the stub server that TestServer starts
 * before each test. These are the abroad tab of MainActivity, AbroadListActivity for watch items
 * (globalType 0) and group buys (globalType 1), and the home page's global card. Each test builds
 * an activity and waits with TestServer.await for the asynchronous reply, then checks shown texts,
 * the activity's row lists and the intents it starts. Pulls are simulated with the local drag
 * helper or with HomeScreens. Two tests change global state, the server address property and the
 * RxJava IO scheduler, to make requests fail or answer out of order.
 */
package com.calvavo.seasonchoice.ui.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalBuyListReq;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalListRes;
import com.calvavo.seasonchoice.ui.abroad.buy.GlobalBuyActivity;
import com.calvavo.seasonchoice.ui.abroad.see.GlobalSeeActivity;
import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AbroadTest {

    @Before
    public void start() {
        TestServer.start();
    }

    /**
     * Opens a list with the same extras the abroad tab puts in its intent. It returns only once
     * the first reply has either set count or shown the empty view, so callers never see a
     * half-loaded screen.
     */
    private static AbroadListActivity list(String regionCode, int globalType) {
        Intent intent = new Intent().putExtra("regionCode", regionCode).putExtra("globalType", globalType);
        AbroadListActivity activity = Robolectric.buildActivity(AbroadListActivity.class, intent).setup().get();
        TestServer.await(() -> activity.count > 0 || activity.rlEmpty.isShown());
        return activity;
    }

    /** A drag on the refresh layout: down (dy > 0) refreshes, up loads more. */
    private static void drag(View view, float dy) {
        // All three events share the down time t, as one gesture needs, with the move and up 10
        // and 20 ms later at y = 300 + dy. For example, dy = -200 ends at y 100 and dy = 200 ends
        // at y 500.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    @Test
    public void abroadTabShowsTheWatchCountriesTheBuyTabAndTheHint() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.tab_abroad));
        // The tab's fragment is picked out by type, because the fragment manager also holds the
        // fragments of the other tabs.
        AbroadBuyFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AbroadBuyFragment) {
                fragment = (AbroadBuyFragment) f;
            }
        }
        // Copied into an effectively final local so the await lambda can read it.
        AbroadBuyFragment tab = fragment;
        TestServer.await(() -> tab.regionList.size() > 0);
        // only the regions with watch items: Australia has group buys only
        assertEquals(2, tab.regionList.size());
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("日本", "韩国")));

        // Child 1 is the second region, 韩国, so the list opens with KR and globalType 0 for watch
        // items.
        Screens.click(tab.rvCountry.getChildAt(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AbroadListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("KR", opened.getStringExtra("regionCode"));
        assertEquals(0, opened.getIntExtra("globalType", -1));

        Screens.click(tab.countryBuy);
        assertTrue(tab.rlEmpty.isShown());
        assertEquals(View.GONE, tab.rvCountry.getVisibility());
        // Opening the hint dims the activity window to alpha 0.5, and dismissing it must restore 1
        // or the screen stays dim.
        Screens.click(main.findViewById(R.id.iv_question));
        assertTrue(tab.globalHintWindow.isShowing());
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0);
        tab.globalHintWindow.dismiss();
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void watchListShowsARegionRefreshesAndOpensTheDetail() {
        AbroadListActivity activity = list("JP", 0);
        assertEquals(2, activity.gwList.size());
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("全球看", "北海道十胜红豆", "预估价68.00/袋")));

        // The upward drag asks for more, but the region's two items are all there is, so only the
        // toast comes back.
        drag(activity.twinkRefresh, -200);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        // Clearing the rows first means that reaching two again proves the downward drag reloaded
        // the list.
        activity.gwList.clear();
        drag(activity.twinkRefresh, 200);
        TestServer.await(() -> activity.gwList.size() == 2);

        Screens.click(activity.rvContent.getChildAt(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalSeeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("GW001", opened.getStringExtra("gwCode"));
    }

    @Test
    public void buyListShowsGroupBuysWithTheirProgress() {
        AbroadListActivity activity = list("JP", 1);
        assertEquals("全球购", activity.abroadTitle.getText().toString());
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("资生堂红腰子精华 50ml", "5件起购")));
        Screens.click(activity.rvContent.getChildAt(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalBuyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("GB001", opened.getStringExtra("gbCode"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAReplyWithoutAListClearsTheRows() {
        AbroadListActivity activity = list("JP", 1);
        // A larger count makes the list expect further pages, so load-more gestures are sent
        // instead of stopping at once.
        activity.count = 45; // as for a region of three pages
        HomeScreens.pushAFailingPage(activity.twinkRefresh, () -> activity.index);
        HomeScreens.pullARefreshWithoutAList(activity.twinkRefresh, activity.rvContent, () -> activity.setData(new GlobalListRes()));
        TestServer.await(() -> activity.gbList.size() == 2);

        // a failed refresh ends its spinner: the next pull is sent, and fails too
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        // Toasts are counted rather than read, because two identical failures look alike. The
        // second toast arriving proves the first failure ended the spinner and let a new pull
        // start.
        int toasts = ShadowToast.shownToastCount();
        HomeScreens.drag(activity.twinkRefresh, 200);
        TestServer.await(() -> ShadowToast.shownToastCount() == toasts + 1);
        HomeScreens.drag(activity.twinkRefresh, 200);
        TestServer.await(() -> ShadowToast.shownToastCount() == toasts + 2);
    }

    @Test
    public void aLoadMoreAnsweringAfterARefreshLeavesTheRefreshedRows() {
        AbroadListActivity activity = list("JP", 1);
        activity.count = 45; // as for a region of three pages
        // the requests are held back, then answered in reverse order: the refresh first, the load-more late
        List<Runnable> requests = new ArrayList<>();
        // The IO scheduler now only stores each task, so both requests are sent but held until run
        // by hand. The reset in finally restores the global handler even if a drag throws.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            HomeScreens.drag(activity.twinkRefresh, -200);
            HomeScreens.drag(activity.twinkRefresh, 200);
        } finally {
            RxJavaPlugins.reset();
        }
        // One held task per drag: first the load-more, then the refresh.
        assertEquals(2, requests.size());
        // Reversing runs the refresh before the load-more, which gives the late answer this test
        // is about.
        Collections.reverse(requests);
        requests.forEach(Runnable::run);
        TestServer.await(() -> activity.gbList.size() == 2);
        // Idling the main looper delivers anything still posted, so two rows afterwards shows the
        // late load-more added nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.gbList.size());
    }

    @Test
    public void aRegionWithoutWatchItemsShowsTheEmptyView() {
        // AU has no watch items, so the empty view replaces the refresh layout.
        AbroadListActivity activity = list("AU", 0);
        assertTrue(activity.rlEmpty.isShown());
        assertEquals(View.GONE, activity.twinkRefresh.getVisibility());
    }

    @Test
    public void listsArePagedFromPageZero() {
        // Page index 1 with page size 1 asks for one record. Getting GB002, the second of two
        // records, shows that pages count from zero.
        GlobalBuyListReq req = new GlobalBuyListReq();
        req.setRegionCode("JP");
        req.setiPageIndex("1");
        req.setiPageSize("1");
        GlobalListRes[] got = new GlobalListRes[1];
        new AbroadListM().getCountryBuyData(req, "0502").map(new ApiFunction<>()).subscribe(new ApiSubscriber<GlobalListRes>() {
            @Override
            public void onNext(GlobalListRes res) {
                got[0] = res;
            }
        });
        TestServer.await(() -> got[0] != null);
        assertEquals(2, got[0].getRecordCount());
        assertEquals(1, got[0].getGbList().size());
        assertEquals("GB002", got[0].getGbList().get(0).getGbCode());
    }

    @Test
    public void recommendGlobalBlockOpensTheGroupBuy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home card becomes visible only after its data loads, so the click waits for that.
        View card = main.findViewById(R.id.rl_global2);
        TestServer.await(() -> card.getVisibility() == View.VISIBLE);
        Screens.click(card);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GlobalBuyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("GB002", opened.getStringExtra("gbCode"));
    }
}
