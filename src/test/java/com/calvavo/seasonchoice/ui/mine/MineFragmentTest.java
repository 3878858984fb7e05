/*
 * Tests the mine tab of MainActivity against TestServer. They cover the user data it shows once
 * loaded, the drawables chosen for the head, company status and message icon, the salesman entry's
 * visibility and the web page it opens with a web token, the screen each entry starts, and the
 * logged-out redirect to login. The mineTab helper opens the tab and waits for the user's name,
 * which is the point at which the data has arrived. Global.logout is static state shared across
 * tests, so it is reset after each one.
 */
package com.calvavo.seasonchoice.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.ui.collect.CollectActivity;
import com.calvavo.seasonchoice.ui.customservice.CSListActivity;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.ui.message.MessageActivity;
import com.calvavo.seasonchoice.ui.openshop.OpenShopActivity;
import com.calvavo.seasonchoice.ui.order.global.GlobalOrderListActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.selfsend.SelfSendActivity;
import com.calvavo.seasonchoice.ui.setting.SettingActivity;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;
import com.calvavo.seasonchoice.ui.web.SeasonWebActivity;
import com.calvavo.seasonchoice.ui.wish.MyWishActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.SeasonServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * JUnit builds a new instance for each test, so this initializer starts the server once per
     * test; the instance is kept to build the expected salesman URL.
     */
    private final SeasonServer server = TestServer.start();

    /**
     * The last test sets the static flag to 1. Without this reset, tests run later in the same
     * process would start with it set.
     */
    @After
    public void resetLogoutFlag() {
        Global.logout = 0;
    }

    /** MainActivity on the mine tab, once the user's data has arrived. */
    private MainActivity mineTab(String name) {
        // setup drives the activity through create, start and resume, so the tab click below
        // reaches a live fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.tab_mine));
        TextView mineName = main.findViewById(R.id.mine_name);
        // The name text changes only when the user request answers, so waiting on it orders the
        // later drawable checks after the data.
        TestServer.await(() -> mineName.getText().toString().equals(name));
        return main;
    }

    private static void assertShows(int drawable, View image) {
        // Drawables loaded from the same resource share one ConstantState through the resource
        // cache. assertSame on the states therefore checks that the view shows that resource.
        assertSame(image.getContext().getDrawable(drawable).getConstantState(), ((ImageView) image).getDrawable().getConstantState());
    }

    private static String opened(MainActivity main) {
        // getNextStartedActivity consumes the intent, so each call reads a newer start; if nothing
        // was started this throws a NullPointerException.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSalesmanSeesHisDataAndHisEntryOpensTheWebPageWithAWebToken() throws Exception {
        // the support persons of the catalogue are the salesmen
        String token = TestServer.register("13800000001", "secret");
        // Registers a new account and stores its token and login flag, so this user is the one the
        // tab loads.
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "token", token);
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "login", true);
        MainActivity main = mineTab("13800000001");
        assertShows(R.drawable.default_head, main.findViewById(R.id.mine_head));
        assertShows(R.drawable.icon_personal, main.findViewById(R.id.company_status));
        // the shop's three notices wait unread, until the message centre has listed them
        assertShows(R.drawable.icon_message_read, main.findViewById(R.id.iv_message));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(messages).contains("新品上架：资生堂红腰子精华 50ml"));
        // A second MainActivity is built only to reload the user data after the listing. The first
        // one is still used for the salesman entry below.
        assertShows(R.drawable.icon_message, mineTab("13800000001").findViewById(R.id.iv_message));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_saleman).getVisibility());

        Screens.click(main.findViewById(R.id.mine_saleman));
        // The start follows a server reply, so it is awaited. peek leaves the intent in place for
        // the get that builds the web activity from it.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SeasonWebActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        SeasonWebActivity web = Robolectric.buildActivity(SeasonWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The token the page URL must carry is read back from the newToken preference the app
        // stored.
        String webToken = PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "newToken", "");
        // the page of the server replacement of this test, which the app's server setting names
        assertEquals(server.url() + "salesman?token=" + webToken, url);
        // Fetches the loaded page itself to check it names this salesman.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("业务员：13800000001"));
        }
    }

    @Test
    public void theBadgeTheMessageIconAndTheSalesmanEntryFollowTheData() {
        TestServer.loggedIn();
        // The mobile that loggedIn stored under cMobile is the name the tab shows.
        String mobile = PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "cMobile", "");
        MainActivity main = mineTab(mobile);
        assertEquals(View.GONE, main.findViewById(R.id.mine_saleman).getVisibility());
        MineFragment mine = null;
        // Keeps the last MineFragment found. mine stays null if there is none, and the setData
        // below would then throw.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            mine = fragment instanceof MineFragment ? (MineFragment) fragment : mine;
        }
        Gson gson = new Gson();
        // Gson.fromJson reads leniently, so the unquoted names and single quotes parse. Here
        // unreadNotifyCount 2, cusClass 03 and isSalesman 1 give icon_company_dark,
        // icon_message_read and a visible entry; the next call's 0, 02, 0 give icon_company,
        // icon_message and GONE.
        mine.setData(gson.fromJson("{photo:'',name:'A',unreadNotifyCount:'2',cusClass:'03',isSalesman:'1'}", UserRes.class));
        assertShows(R.drawable.icon_company_dark, main.findViewById(R.id.company_status));
        assertShows(R.drawable.icon_message_read, main.findViewById(R.id.iv_message));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_saleman).getVisibility());
        mine.setData(gson.fromJson("{photo:'',name:'A',unreadNotifyCount:'0',cusClass:'02',isSalesman:'0'}", UserRes.class));
        assertShows(R.drawable.icon_company, main.findViewById(R.id.company_status));
        assertShows(R.drawable.icon_message, main.findViewById(R.id.iv_message));
        assertEquals(View.GONE, main.findViewById(R.id.mine_saleman).getVisibility());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        TestServer.loggedIn();
        MainActivity main = mineTab(PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "cMobile", ""));
        // Parallel to screens: index i pairs a view with the activity its click starts, so both
        // arrays must keep the same length and order.
        int[] entries = {R.id.mine_collection, R.id.mine_customer_service, R.id.mine_setting, R.id.ll_order,
                R.id.mine_repository, R.id.iv_message, R.id.ll_wish, R.id.ll_open, R.id.ll_global_order};
        Class<?>[] screens = {CollectActivity.class, CSListActivity.class, SettingActivity.class, OrderListActivity.class,
                SelfSendActivity.class, MessageActivity.class, MyWishActivity.class, OpenShopActivity.class,
                GlobalOrderListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Screens.click(main.findViewById(entries[i]));
            assertEquals(screens[i].getName(), opened(main));
        }
    }

    @Test
    public void loggedOutTheTabOpensLoginButAResumeRightAfterLeavingLoginDoesNot() {
        // No login is stored. The assertion right after shows setup started nothing, so the start
        // after the tab click is the tab's own.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertNull(shadowOf(main).getNextStartedActivity());
        Screens.click(main.findViewById(R.id.tab_mine));
        assertEquals(LoginActivity.class.getName(), opened(main));
        // as LoginActivity's exit and back leave it
        Global.logout = 1;
        // Pause then resume replays onResume with the flag at 1, which must not start login again.
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
