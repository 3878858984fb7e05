package com.calvavo.seasonchoice.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void start() {
        TestServer.start();
        // the beep: Robolectric's media player plays what it is told about
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private void grantCamera() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void theHomeSearchBarOpensSearchAndTheScanButtonNeedsTheCamera() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        Screens.click(main.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Screens.click(main.findViewById(R.id.iv_scan));
        assertEquals("请打开摄像头权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        grantCamera();
        Screens.click(main.findViewById(R.id.iv_scan));
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private ScanActivity scan(String code) {
        grantCamera();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.viewZxing.onCodeScanned(code);
        TestServer.await(scan::isFinishing);
        return scan;
    }

    @Test
    public void aScannedBarcodeOpensItsGoods() {
        Intent goods = HomeScreens.assertGoods(shadowOf(scan("69I000301")).getNextStartedActivity(), "I000301");
        assertEquals(1, goods.getIntExtra("scan", 0));
    }

    @Test
    public void anUnknownBarcodeFindsNothing() {
        assertNull(shadowOf(scan("12345")).getNextStartedActivity());
        assertEquals("暂无匹配商品", ShadowToast.getTextOfLatestToast());
    }
}
