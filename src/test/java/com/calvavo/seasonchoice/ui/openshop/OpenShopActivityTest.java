package com.calvavo.seasonchoice.ui.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.openshop.cooperation.CooperationFragment;
import com.calvavo.seasonchoice.ui.openshop.flow.OpenFlowFragment;
import com.calvavo.seasonchoice.ui.openshop.introduction.CompanyIntroFragment;
import com.calvavo.seasonchoice.ui.openshop.sample.SampleShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenShopActivityTest {

    private OpenShopActivity screen;

    /** The one fragment in the content frame that is shown is of the given class. */
    private void assertShown(Class<? extends Fragment> shown) {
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
        TestServer.await(() -> shops.getAdapter().getItemCount() > 0);
        Screens.click(Screens.row(shops, 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getStringExtra("shopCode").isEmpty());

        Screens.click(screen.findViewById(R.id.company_intro));
        assertShown(CompanyIntroFragment.class);
        assertEquals(4, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() != 0).count());
    }
}
