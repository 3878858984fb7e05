/*
 * Robolectric tests of MainActivity's tabs. Each tab shows one fragment in the fl_main container
 * and hides the others instead of replacing them, and the helper checks that exactly one fragment
 * there is visible and that it is of the expected class. A second test follows the abroad title to
 * the abroad tab, then the subject link back to the home tab with its pager on item 2.
 */
package com.calvavo.seasonchoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.abroad.AbroadBuyFragment;
import com.calvavo.seasonchoice.ui.home.HomeFragment;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.ui.shoppingcar.ShoppingCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void open() {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The one tab fragment of the given class that is shown; the other tabs are hidden. */
    private void assertShown(Class<? extends Fragment> shown) {
        // Counts the fragments in fl_main that are not hidden. A visible fragment of another class
        // fails at once; none, or more than one, fails the final check.
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main && !fragment.isHidden()) {
                visible++;
                assertEquals(shown, fragment.getClass());
            }
        }
        assertEquals(1, visible);
    }

    @Test
    public void tabsSwitchTheFragmentsWithShowAndHide() {
        assertShown(HomeFragment.class);
        // The selected tab view follows the fragment that is shown.
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        Screens.click(main.findViewById(R.id.tab_car));
        assertShown(ShoppingCarFragment.class);
        assertTrue(main.findViewById(R.id.tab_car).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void recommendListenerCallsLeadToTheAbroadTabAndTheSubjectPage() {
        Screens.click(main.findViewById(R.id.title_aborad));
        assertShown(AbroadBuyFragment.class);
        Screens.click(main.findViewById(R.id.rl_subject));
        // The subject link switches back to home and moves the home pager to item 2.
        assertShown(HomeFragment.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
    }
}
