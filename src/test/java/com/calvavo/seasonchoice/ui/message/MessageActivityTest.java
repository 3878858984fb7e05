/*
 * Robolectric tests of the message screen, each run against TestServer. A logged-in user sees the
 * shop's three notices, and a pull-to-refresh then finds the first one marked read. Replies that
 * carry no list, and failed replies, end the paging. A refused token gives a login toast and
 * leaves the list empty. Loading is asynchronous, so each check polls with TestServer.await
 * instead of asserting right after setup.
 */
package com.calvavo.seasonchoice.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvavo.seasonchoice.ListPulls;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.ui.message.bean.MessageRes;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Runs before each test, so the server is up before any activity is built and asks for its
     * list.
     */
    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void theShopNoticesShowAndARefreshFindsThemRead() {
        TestServer.loggedIn();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Waiting for exactly three rows proves the first reply has arrived; asserting straight
        // after setup could see zero rows.
        TestServer.await(() -> screen.adapter.getItemCount() == 3);
        assertTrue(Screens.texts(screen).contains("新品上架：资生堂红腰子精华 50ml"));
        assertEquals(3, screen.count);
        assertEquals("0", screen.notifyList.get(0).getHasRead());
        assertEquals("I000101", screen.notifyList.get(0).getCInvCode());

        // The second load is expected to see the notices as read after the first listing, so the
        // same first notice changes from "0" to "1".
        screen.twinkRefresh.startRefresh();
        TestServer.await(() -> "1".equals(screen.notifyList.get(0).getHasRead()));
        assertEquals(3, screen.adapter.getItemCount());
    }

    @Test
    public void repliesWithoutAListAndFailuresEndThePulls() {
        TestServer.loggedIn();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(screen).contains("新品上架：资生堂红腰子精华 50ml"));
        // Has a record count of 21 but no list, the shape ListPulls needs to check that such a
        // reply ends the pulls while the first notice stays shown.
        MessageRes noList = new MessageRes();
        noList.setRecordCount(21);
        ListPulls.endAfterRepliesWithoutAListAndFailures(screen.twinkRefresh, () -> screen.setData(noList),
                () -> Screens.texts(screen).contains("新品上架：资生堂红腰子精华 50ml"));
    }

    @Test
    public void loggedOutTheServerRefusesTheList() {
        // Stores an invalid token instead of logging in, so the list request is refused.
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "token", "none");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
