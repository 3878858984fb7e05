/*
 * Tests the home search bar and the scan button, which needs the camera permission, and then
 * ScanActivity. A scanned code is looked up on TestServer: a known barcode opens its goods with
 * scan set to 1, and an unknown one shows a toast. The beep's media player plays again on a scan
 * after the clip has ended. The scan helper grants the camera, feeds a code straight to the
 * scanner callback, and waits until the activity finishes.
 */
package com.calvavo.seasonchoice.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void start() {
        TestServer.start();
        // the beep: Robolectric's media player plays what it is told about
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private void grantCamera() {
        // Grants the permission on the application's shadow, which the permission checks read, so
        // it holds for activities built afterwards.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void theHomeSearchBarOpensSearchAndTheScanButtonNeedsTheCamera() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops anything setup started, so the next started activity is the search bar's.
        shadowOf(main).clearNextStartedActivities();
        Screens.click(main.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Screens.click(main.findViewById(R.id.iv_scan));
        // Without the permission the click only toasts and starts nothing.
        assertEquals("请打开摄像头权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        grantCamera();
        Screens.click(main.findViewById(R.id.iv_scan));
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private ScanActivity scan(String code) {
        grantCamera();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Calls the scanner's callback directly, so no camera frames are needed.
        scan.viewZxing.onCodeScanned(code);
        // The lookup answers asynchronously, and both a found and an unknown code finish the
        // activity, so finishing marks the end of the lookup.
        TestServer.await(scan::isFinishing);
        return scan;
    }

    @Test
    public void aScannedBarcodeOpensItsGoods() {
        // The barcode 69I000301 must lead to the goods I000301, and the intent also carries the
        // scan flag.
        Intent goods = HomeScreens.assertGoods(shadowOf(scan("69I000301")).getNextStartedActivity(), "I000301");
        assertEquals(1, goods.getIntExtra("scan", 0));
    }

    @Test
    public void anUnknownBarcodeFindsNothing() {
        assertNull(shadowOf(scan("12345")).getNextStartedActivity());
        assertEquals("暂无匹配商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBeepPlaysAgainForACodeScannedAfterItEnded() {
        grantCamera();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.viewZxing.onCodeScanned(""); // an empty code beeps and looks nothing up
        assertTrue(scan.mMediaPlayer.isPlaying());
        // as a device's player does, a call in a wrong state puts it in its error state
        shadowOf(scan.mMediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the clip ends
        assertFalse(scan.mMediaPlayer.isPlaying());
        // The second empty code after the clip ended must start playing again. Because EMULATE is
        // set, a call made in a wrong state would leave the player in error and not playing.
        scan.viewZxing.onCodeScanned("");
        assertTrue(scan.mMediaPlayer.isPlaying());
    }
}
