/*
 * Tests SearchActivity. A search opens RecommendListActivity with the words and fromSearch set to
 * 1, and stores the words in the history preference as JSON. The history shows only the last five
 * searches. An empty search is refused with a toast. Each test gets a new activity from open(),
 * and the search helper types words and sends the keyboard's search action.
 */
package com.calvavo.seasonchoice.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.home.recommend.RecommendListActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Kept so a test can pause and resume the activity to make it reread its history.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
    }

    private Intent search(String words) {
        // the keyboard's search key comes from the focused field
        shadowOf(search).setCurrentFocus(search.etSearch);
        search.etSearch.setText(words);
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Null when the search started nothing, as for empty input.
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void aSearchOpensTheListWithTheWordsAndKeepsThem() {
        Intent list = search("奶粉");
        assertEquals(RecommendListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("奶粉", list.getStringExtra("searchKey"));
        assertEquals(1, list.getIntExtra("fromSearch", 0));
        // After one search the preference holds a single entry wrapped as {"json":[...]}.
        assertEquals("{\"json\":[\"奶粉\"]}", PreferencesUtils.getValueOfSharedPreferences(search, "history", ""));
    }

    @Test
    public void theHistoryShowsTheLastFiveAndReusesOne() {
        // Six searches: the first one, 面霜, drops off and the remaining five stay in search order.
        for (String words : new String[]{"面霜", "奶粉", "纸尿裤", "钙片", "精华", "人参"}) {
            search(words);
        }
        // Resume makes the screen read the stored history again before historyData is checked.
        controller.pause().resume();
        assertEquals("[奶粉, 纸尿裤, 钙片, 精华, 人参]", search.historyData.toString());

        // Row 1 is the second entry, 纸尿裤, and tapping it searches again with those words.
        HomeScreens.tapRow(search.rvSearch, 1);
        assertEquals("纸尿裤", shadowOf(search).getNextStartedActivity().getStringExtra("searchKey"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        assertNull(search(""));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
