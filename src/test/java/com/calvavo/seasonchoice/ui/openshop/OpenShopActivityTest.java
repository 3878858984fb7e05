/*
 * Tests OpenShopActivity. Its four tabs each show one fragment from contentFragment in the
 * shop_content frame and hide the rest. Paging of the sample shops stops after replies without a
 * list and failures. A reply that arrives after the sample fragment's view is destroyed causes no
 * RxJava error, and the view loads again when it returns. The screen field is shared by the
 * assertShown and showsTheFirstShop helpers, so each test assigns it before calling them.
 */
package com.calvavo.seasonchoice.ui.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.calvavo.seasonchoice.ListPulls;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;
import com.calvavo.seasonchoice.ui.openshop.cooperation.CooperationFragment;
import com.calvavo.seasonchoice.ui.openshop.flow.OpenFlowFragment;
import com.calvavo.seasonchoice.ui.openshop.introduction.CompanyIntroFragment;
import com.calvavo.seasonchoice.ui.openshop.sample.SampleShopFragment;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenShopActivityTest {

    /**
     * Assigned at the start of each test; the helpers below read it.
     */
    private OpenShopActivity screen;

    /** The one fragment in the content frame that is shown is of the given class. */
    private void assertShown(Class<? extends Fragment> shown) {
        // Only fragments with a nonzero id and not hidden count as shown. Fragments added without
        // a container have id 0 and are skipped. Exactly one may be shown, and it must be of the
        // given class.
        int visible = 0;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() != 0 && !fragment.isHidden()) {
                visible++;
                assertEquals(shown, fragment.getClass());
            }
        }
        assertEquals(1, visible);
    }

    @Test
    public void theTabsSwitchTheFragmentsAndTheStaticTabsShowTheirTexts() {
        TestServer.start();
        screen = Robolectric.buildActivity(OpenShopActivity.class).setup().get();
        assertShown(CompanyIntroFragment.class);
        assertTrue(Screens.texts(screen).stream().anyMatch(t -> t.startsWith("本公司专注于进口商品的销售")));

        Screens.click(screen.findViewById(R.id.cooperation));
        assertShown(CooperationFragment.class);
        // The selected tab's text turns #FB8586, and the tab left behind turns gray.
        assertEquals(Color.parseColor("#FB8586"), screen.cooperation.getCurrentTextColor());
        assertEquals(Color.GRAY, screen.companyIntro.getCurrentTextColor());
        assertTrue(Screens.texts(screen).stream().anyMatch(t -> t.startsWith("1. 加盟店统一使用")));

        Screens.click(screen.findViewById(R.id.open_flow));
        assertShown(OpenFlowFragment.class);
        assertTrue(Screens.texts(screen).stream().anyMatch(t -> t.startsWith("第一步：提交开店申请")));

        Screens.click(screen.findViewById(R.id.shop_sample));
        assertShown(SampleShopFragment.class);
        // the sample shops (0321) lead to a shop's detail
        RecyclerView shops = screen.findViewById(R.id.rv_sample);
        // The sample list loads from the server, so the wait comes before the row click.
        TestServer.await(() -> shops.getAdapter().getItemCount() > 0);
        Screens.click(Screens.row(shops, 0));
        // If the row click started nothing this is null, and the next line fails with a
        // NullPointerException.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getStringExtra("shopCode").isEmpty());

        Screens.click(screen.findViewById(R.id.company_intro));
        assertShown(CompanyIntroFragment.class);
        // Four fragments have a container after all four tabs are visited. Each tab's fragment is
        // added once and kept, so going back to the first tab shows it again instead of adding
        // another.
        assertEquals(4, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() != 0).count());
    }

    private boolean showsTheFirstShop() {
        // Matches the first sample shop by its name prefix; used both to wait for the load and as
        // ListPulls' check that rows stay shown.
        return Screens.texts(screen).stream().anyMatch(t -> t.startsWith("季选杭州西湖店"));
    }

    @Test
    public void sampleShopRepliesWithoutAListAndFailuresEndThePulls() {
        TestServer.start();
        screen = Robolectric.buildActivity(OpenShopActivity.class).setup().get();
        Screens.click(screen.findViewById(R.id.shop_sample));
        TestServer.await(this::showsTheFirstShop);
        // Index 1 is the sample shop fragment, which the tab click above has added.
        SampleShopFragment sample = (SampleShopFragment) screen.contentFragment[1];
        // A reply with a record count but no list field.
        OpenRes noList = new Gson().fromJson("{\"recordCount\":21}", OpenRes.class);
        ListPulls.endAfterRepliesWithoutAListAndFailures(screen.findViewById(R.id.twink_refresh),
                () -> sample.setData(noList), this::showsTheFirstShop);
    }

    @Test
    public void aSampleShopsReplyAfterItsViewIsGoneIsDroppedAndTheViewLoadsAgain() throws Exception {
        TestServer.start();
        screen = Robolectric.buildActivity(OpenShopActivity.class).setup().get();
        List<Throwable> errors = new ArrayList<>();
        // Collects errors RxJava cannot deliver, so a reply landing on a destroyed view shows up
        // as an entry instead of a crash. The finally block restores the default handler for later
        // tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            FragmentManager fragments = screen.getSupportFragmentManager();
            Fragment sample = screen.contentFragment[1];
            // the view asks for the shops, and is gone (the fragment kept on the back stack) before the reply
            fragments.beginTransaction().add(R.id.shop_content, sample).commitNow();
            // Removing with addToBackStack destroys the view but keeps the fragment for the pop
            // below; executePendingTransactions applies the removal now instead of later.
            fragments.beginTransaction().remove(sample).addToBackStack(null).commit();
            fragments.executePendingTransactions();
            // The sleep lets the server reply on its own thread; idling the main looper then runs
            // any delivery posted to the destroyed view.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), errors);

            // Popping re-adds the fragment with a new view, which must request the shops again for
            // the wait to pass.
            fragments.popBackStackImmediate();
            TestServer.await(this::showsTheFirstShop);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
