/*
 * Tests SettingActivity. Each entry opens its screen, logging out removes login, token and
 * isSendHintShow from the seasonchoice preferences and finishes the activity, and clearing the
 * cache reports the cache size and then deletes the files. The activity is built in a field
 * initializer, so each test gets its own, built before the test body runs.
 */
package com.calvavo.seasonchoice.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.ui.ClearAccountActivity;
import com.calvavo.seasonchoice.ui.PolicyActivity;
import com.calvavo.seasonchoice.ui.about.AboutActivity;
import com.calvavo.seasonchoice.ui.setting.address.AddressActivity;
import com.calvavo.seasonchoice.ui.setting.ticket.TicketActivity;
import com.calvavo.seasonchoice.ui.setting.user.UserActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * JUnit makes a new instance per test, so every test builds and sets up its own activity here.
     */
    private final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

    @Test
    public void eachEntryOpensItsScreenAndLogOutForgetsTheLogin() {
        // Parallel to screens: index i pairs an entry with the activity it must start.
        int[] entries = {R.id.mine_info, R.id.mine_addr, R.id.mine_ticket, R.id.about, R.id.policy, R.id.clear_account};
        Class<?>[] screens = {UserActivity.class, AddressActivity.class, TicketActivity.class, AboutActivity.class,
                PolicyActivity.class, ClearAccountActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Screens.click(setting.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
        // Logging in only after the entries are clicked means the entries are checked without a
        // login. The hint flag is set so that logging out has all three keys to remove.
        TestServer.loggedIn();
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "isSendHintShow", true);
        Screens.click(setting.findViewById(R.id.log_out));
        for (String key : new String[]{"login", "token", "isSendHintShow"}) {
            // Reads the preferences file named seasonchoice in private mode (0); the key is the
            // failure message, so a failure names the key that was left.
            assertFalse(key, App.getAppInstance().getSharedPreferences("seasonchoice", 0).contains(key));
        }
        assertTrue(setting.isFinishing());
    }

    @Test
    public void clearingTheCacheTellsItsSizeThenEmptiesIt() throws Exception {
        // Glide is one for the process: an earlier test's would clear that test's folder
        Glide.tearDown();
        // Puts a file in Glide's photo cache folder, which the clear-cache entry measures and
        // empties.
        File cached = new File(Glide.getPhotoCacheDir(setting), "picture");
        // 2048 bytes / 1024 = 2.00 KB, the size the toast must report.
        Files.write(cached.toPath(), new byte[2048]);
        Screens.click(setting.findViewById(R.id.clear_cache));
        assertEquals("已成功删除2.00KB缓存", ShadowToast.getTextOfLatestToast());
        // The files are deleted after the toast is shown and not at once, so the test waits for
        // the deletion.
        TestServer.await(() -> !cached.exists());
    }
}
