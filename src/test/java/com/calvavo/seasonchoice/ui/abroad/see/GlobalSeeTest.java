/*
 * Tests GlobalSeeActivity, the detail of a watch item that a user reserves as a wish: its texts,
 * its parameter window, the once-per-user reservation and the login and loading checks before it.
 * open waits for the detail model from the stub server. reserve taps the button and waits for the
 * given toast, because the reply is asynchronous.
 */
package com.calvavo.seasonchoice.ui.abroad.see;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalSeeTest {

    @Before
    public void start() {
        TestServer.start();
    }

    private static GlobalSeeActivity open(String gwCode) {
        GlobalSeeActivity activity = Robolectric.buildActivity(GlobalSeeActivity.class,
                new Intent().putExtra("gwCode", gwCode)).setup().get();
        TestServer.await(() -> activity.mModel != null);
        return activity;
    }

    private static void reserve(GlobalSeeActivity activity, String toast) {
        Screens.click(activity.commitShopping);
        TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsTheWatchItemItsParametersAndShare() {
        GlobalSeeActivity activity = open("GW003");
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("济州岛柑橘汁", "35.00/瓶", "韩国", "规格：1L瓶", "济州")));
        // GW003's detail brings two entries in goodsDetailList.
        assertEquals(2, activity.goodsDetailList.size());
        Screens.click(activity.findViewById(R.id.icon_share));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // no validity: its row is hidden
        GlobalSeeActivity noValidity = open("GW002");
        Screens.click(noValidity.llPara);
        assertTrue(noValidity.goodsParaWindow.isShowing());
        assertEquals(View.GONE, noValidity.contentView.findViewById(R.id.ll_data).getVisibility());
        // The brand still shows in the window while the empty validity row is gone.
        assertEquals("丸久小山园", ((TextView) noValidity.contentView.findViewById(R.id.para_brand)).getText().toString());
    }

    @Test
    public void aReservationIsStoredOncePerUser() {
        TestServer.loggedIn();
        GlobalSeeActivity activity = open("GW001");
        // The first reservation succeeds and finishes the screen. The same user trying again from
        // a fresh screen is refused by the server, and that screen stays open.
        reserve(activity, "心愿提交成功，可至 心愿单--想买记录 查看");
        assertTrue(activity.isFinishing());

        GlobalSeeActivity again = open("GW001");
        reserve(again, "该商品已提交过心愿");
        assertFalse(again.isFinishing());
    }

    @Test
    public void theParametersWaitForTheDetail() {
        // Requests to this address fail, so the detail never arrives and tapping the parameters
        // creates no window.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        GlobalSeeActivity activity = Robolectric.buildActivity(GlobalSeeActivity.class,
                new Intent().putExtra("gwCode", "GW001")).setup().get();
        Screens.click(activity.llPara);
        assertNull(activity.goodsParaWindow);
    }

    @Test
    public void reservingNeedsALogin() {
        GlobalSeeActivity activity = open("GW001");
        // A logged-out reservation gets the login toast and leaves the screen open.
        reserve(activity, "请先登录");
        assertFalse(activity.isFinishing());
    }
}
