/*
 * Checks the value-added tab of MainActivity, which is page 3 of its pager, and ShopDetailActivity
 * against TestServer. The first test finds OpenFragment inside the home fragments and waits for
 * its shop count. It follows taps to ShopDetailActivity and OpenShopActivity, then drives paging:
 * failing further pages, a reply without a list that ends the footer, and a refresh without a
 * list. The second test builds a shop page from a shopCode extra and checks its text and its photo
 * viewer.
 */
package com.calvavo.seasonchoice.ui.home.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.goods.GoodsSteps;
import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.ui.openshop.OpenShopActivity;
import com.calvavo.seasonchoice.ui.openshop.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenTabTest {

    @Before
    public void start() {
        TestServer.start();
    }

    @Test
    public void theValueAddedTabListsShopsAndOpensOpenShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        OpenFragment tab = HomeScreens.fragment(main, OpenFragment.class);
        // count holds the total the server reported, so a value above zero shows the first page
        // has been applied.
        TestServer.await(() -> tab.count > 0);
        assertTrue(Screens.texts(main).contains("季选杭州西湖店     编号：SP001"));

        // Start-up may already have queued intents. Clearing them makes the next started activity
        // the one from the tap.
        shadowOf(main).clearNextStartedActivities();
        // Row 1 is the second shop, so the detail intent carries SP002.
        HomeScreens.tapRow(tab.rvShop, 1);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("SP002", shop.getStringExtra("shopCode"));

        Screens.click(main.findViewById(R.id.tv_open));
        assertEquals(OpenShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With count raised to 45, a push asks for a further page instead of reporting the end.
        // pushAFailingPage then points the app at an unreachable address and waits, after each
        // failing push, for a new toast and for index back at 0.
        tab.count = 45;
        HomeScreens.pushAFailingPage(tab.twinkRefresh, () -> tab.index);
        // a further page's reply without a list ends the footer (the server is still out of reach): the next push finds the end
        GoodsSteps.pull(tab.twinkRefresh, 300, 0);
        // setData is called directly between the two pulls while the server cannot be reached, so
        // this OpenRes with no list is the only reply the first pull gets.
        tab.setData(new OpenRes());
        GoodsSteps.pull(tab.twinkRefresh, 300, 0);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> tab.index == 0);
        // pullARefreshWithoutAList restarts the server itself, so the refresh after it must fill
        // the list again.
        HomeScreens.pullARefreshWithoutAList(tab.twinkRefresh, tab.rvShop, () -> tab.setData(new OpenRes()));
        TestServer.await(() -> tab.rvShop.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aShopShowsItsTextsAndItsPhotosInTheViewer() {
        // Only the shopCode extra is given; the texts and photos come from the server.
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopCode", "SP002")).setup().get();
        RecyclerView photos = shop.findViewById(R.id.rv_preview);
        // Waits for the photo list to fill before any text from the shop reply is read.
        TestServer.await(() -> photos.getAdapter().getItemCount() > 0);
        assertEquals("靠近写字楼，周末做试吃活动。", ((TextView) shop.findViewById(R.id.shop_advice)).getText().toString());
        assertEquals(3, photos.getAdapter().getItemCount());

        // Tapping photo 1 opens a dialog whose content's first child is a ViewPager over all three
        // photos, opened at the tapped position.
        HomeScreens.tapRow(photos, 1);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pages = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }
}
