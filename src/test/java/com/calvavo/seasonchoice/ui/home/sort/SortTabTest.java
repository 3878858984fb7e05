/*
 * Drives the category tab of MainActivity and SortListActivity under Robolectric against the test
 * server, asserting on the fragments' and activity's fields as well as on the screen. Each test
 * builds its own activity, and openTab keeps it in main so that next can read the intents it
 * starts. TestServer.await holds each assertion that needs a server reply until that reply has
 * arrived. One test points the app at an unreachable address to check how failed requests end the
 * loading state.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.goods.GoodsSteps;
import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.home.sort.adapter.CountryAdapter;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListRes;
import com.calvavo.seasonchoice.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortTabTest {

    /**
     * Set by openTab and read by next, so a test must call openTab before next.
     */
    private MainActivity main;

    @Before
    public void start() {
        TestServer.start();
    }

    private MainActivity openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever the activity started while setting up, so next returns only the intents
        // that the test's own taps cause.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theCategoriesOpenWithTheCountriesGroupedByPinyin() {
        SortFragment tab = HomeScreens.fragment(openTab(), SortFragment.class);
        CountrySortFragment countries = HomeScreens.fragment(main, CountrySortFragment.class);
        // Both lists load from the server, so the test waits for each before reading it.
        TestServer.await(() -> tab.classList.size() > 0 && countries.classList.size() > 0);
        assertEquals("国家馆", tab.classList.get(0).getClassName());
        assertEquals(3, tab.classList.size());

        CountryAdapter adapter = countries.adapter;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // One header holder is bound again for each position to read the section letter shown
            // above that row; with the test data this gives A, H and R for the three countries.
            RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(countries.rvCountry);
            adapter.onBindHeaderViewHolder(header, i);
            rows.add(((TextView) header.itemView).getText() + " " + countries.classList.get(i).getClassName());
        }
        assertEquals("[A 澳大利亚, H 韩国, R 日本]", rows.toString());
        // Row 0's logo loads after the row is shown, so the test waits until the image view has a
        // drawable.
        ImageView logo = Screens.row(countries.rvCountry, 0).findViewById(R.id.iv_country);
        TestServer.await(() -> logo.getDrawable() != null);

        // Row 2 is 日本, so the list screen must receive its code JP, with the country name as its
        // title.
        HomeScreens.tapRow(countries.rvCountry, 2);
        Intent list = next();
        assertEquals(SortListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("JP", list.getStringExtra("classCode"));
        assertEquals("日本", list.getStringExtra("title"));
    }

    @Test
    public void aGroupShowsItsClassesAndBrandsAndAnAllTile() {
        SortFragment tab = HomeScreens.fragment(openTab(), SortFragment.class);
        TestServer.await(() -> tab.classList.size() > 0);
        // Tapping row 1 of the group list shows that group's classes and brands in
        // GoodsSortFragment.
        HomeScreens.tapRow(tab.rvSort, 1);
        GoodsSortFragment group = HomeScreens.fragment(main, GoodsSortFragment.class);
        TestServer.await(() -> group.classList.size() > 0);
        // the classes of "美妆母婴", then the trailing "all" tile
        assertEquals(3, group.classList.size());
        assertEquals("母婴用品", group.classList.get(1).getClassName());
        assertEquals(4, group.brandList.size());
        ImageView logo = Screens.row(group.rvBrand, 0).findViewById(R.id.iv_sort);
        TestServer.await(() -> logo.getDrawable() != null);

        // A class row passes its own code. The trailing tile at row 2 passes the group's code S1
        // with isAll set, and a brand row passes the brand name as its code.
        HomeScreens.tapRow(group.rvClass, 0);
        assertEquals("01", next().getStringExtra("classCode"));
        HomeScreens.tapRow(group.rvClass, 2);
        Intent all = next();
        assertEquals("S1", all.getStringExtra("classCode"));
        assertTrue(all.getBooleanExtra("isAll", false));
        HomeScreens.tapRow(group.rvBrand, 3);
        assertEquals("花王", next().getStringExtra("classCode"));
    }

    /**
     * Builds SortListActivity from the given intent and waits until the server has given a count,
     * so callers can read inventoryList at once.
     */
    private SortListActivity list(Intent intent) {
        SortListActivity list = Robolectric.buildActivity(SortListActivity.class, intent).setup().get();
        TestServer.await(() -> list.count > 0);
        return list;
    }

    /**
     * Joins the goods codes in display order, for example [I000301, I000302, I000401], so an order
     * check is a single string comparison.
     */
    private static String codes(SortListActivity list) {
        List<String> codes = new ArrayList<>();
        for (SortListRes.InventoryListBean item : list.inventoryList) {
            codes.add(item.getCInvCode());
        }
        return codes.toString();
    }

    @Test
    public void theSortListShowsAClassOrAWholeGroupAndSorts() {
        SortListActivity list = list(new Intent().putExtra("classCode", "02").putExtra("title", "母婴用品"));
        assertEquals("[I000301, I000302, I000401]", codes(list));
        assertTrue(Screens.texts(list).contains("母婴用品"));

        list.index = 1; // as after a push up has loaded page 1: a sort starts again from page 0
        // Sorting by amount reorders the same three goods and moves I000401 to the front, so the
        // wait keys on that first code.
        Screens.click(list.orderAmount);
        TestServer.await(() -> codes(list).startsWith("[I000401"));
        assertEquals("[I000401, I000301, I000302]", codes(list));

        HomeScreens.tapRow(list.rvContent, 1);
        HomeScreens.assertGoods(shadowOf(list).getNextStartedActivity(), "I000301");
        // With every row already loaded, a push up of 200 pixels shows the end toast rather than
        // asking for more.
        HomeScreens.drag(list.listRefresh, -200);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());

        // With isAll set, the code names a whole group, here S2, and the list shows that group's
        // goods.
        SortListActivity group = list(new Intent().putExtra("classCode", "S2").putExtra("isAll", true));
        assertEquals("[I000501, I000601]", codes(group));
    }

    @Test
    public void aFailedSortOrPageEndsItsLoadingAndAReplyWithoutAListClearsTheRows() {
        SortListActivity list = list(new Intent().putExtra("classCode", "02").putExtra("title", "母婴用品"));
        // From here on, requests go to a port where nothing listens, so the sort fails.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        Screens.click(list.orderAmount);
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        // The failure closes the loading dialog rather than leaving it showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Raising count past the three rows held lets a push up ask the server for another page,
        // and that request fails.
        list.count = 45;
        HomeScreens.pushAFailingPage(list.listRefresh, () -> list.index);
        // a further page's reply without a list ends the footer (the server is still out of reach): the next push finds the end
        GoodsSteps.pull(list.listRefresh, 300, 0);
        // A reply without a list ends the footer, so the push that follows reports the end.
        list.setData(new SortListRes());
        GoodsSteps.pull(list.listRefresh, 300, 0);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> list.index == 0);

        // The refresh helper is given the step that delivers a reply without a list, and the test
        // then waits until the list holds three rows again.
        HomeScreens.pullARefreshWithoutAList(list.listRefresh, list.rvContent, () -> list.setData(new SortListRes()));
        TestServer.await(() -> list.inventoryList.size() == 3);
    }
}
