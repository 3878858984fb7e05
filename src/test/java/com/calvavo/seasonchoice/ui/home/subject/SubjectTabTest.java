/*
 * Checks the article tab and the article screen under Robolectric. The tab lists articles from the
 * test server and opens one by its ACID. SubjectDetailActivity loads the article's page into a
 * WebView and shows its goods below it. Tests wait on fields such as subjectData and cInvCodes,
 * which fill only after the server replies.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailRes;
import com.calvavo.seasonchoice.ui.main.MainActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubjectTabTest {

    @Before
    public void start() {
        TestServer.start();
    }

    @Test
    public void theSubjectTabListsArticlesThatOpenTheirPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        SubjectFragment tab = HomeScreens.fragment(main, SubjectFragment.class);
        TestServer.await(() -> tab.subjectData.size() > 0);
        assertTrue(Screens.texts(main).contains("宝宝的第一罐奶粉"));
        assertEquals(2, tab.count);

        shadowOf(main).clearNextStartedActivities();
        // Row 1 holds article A002, which is passed on as the ACID extra.
        HomeScreens.tapRow(tab.rvSubject, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A002", detail.getStringExtra("ACID"));
    }

    @Test
    public void anArticleShowsItsPageAndItsGoods() {
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class,
                new Intent().putExtra("ACID", "A001")).setup().get();
        TestServer.await(() -> detail.cInvCodes.size() > 0);
        String link = shadowOf(detail.mWebView).getLastLoadedUrl();
        // The page is loaded as a data URL whose text after the first comma is Base64; decoding
        // that text with default flags gives the HTML, which contains the article title.
        assertTrue(new String(Base64.decode(link.substring(link.indexOf(',') + 1), 0)).contains("宝宝的第一罐奶粉"));
        // the page has loaded: the goods below it show
        shadowOf(detail.mWebView).getWebChromeClient().onProgressChanged(detail.mWebView, 100);
        assertEquals(View.VISIBLE, detail.scrollContent.getVisibility());
        // Runs the work queued on the main thread, so the goods rows are bound before their texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(detail).contains("￥198.00"));

        HomeScreens.tapRow(detail.rvContent, 2);
        HomeScreens.assertGoods(shadowOf(detail).getNextStartedActivity(), "I000401");
    }

    @Test
    public void anArticleWithoutAPageShowsItsGoods() {
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class,
                new Intent().putExtra("ACID", "A001")).setup().get();
        TestServer.await(() -> detail.cInvCodes.size() > 0);
        // Gson parses the single-quoted JSON leniently; an empty link and an empty code list model
        // an article with no page.
        detail.setData(new Gson().fromJson("{article:{link:'',cInvCodes:[]}}", SubjectDetailRes.class));
        assertEquals(View.VISIBLE, detail.scrollContent.getVisibility());
        // Without a page, the loading view is hidden at once and the goods show.
        assertEquals(View.GONE, detail.llLoad.getVisibility());
    }

    @Test
    public void anUnknownArticleIsReported() {
        // The server does not know A404, so the screen reports it in a toast.
        Robolectric.buildActivity(SubjectDetailActivity.class, new Intent().putExtra("ACID", "A404")).setup();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("专题不存在", ShadowToast.getTextOfLatestToast());
    }
}
