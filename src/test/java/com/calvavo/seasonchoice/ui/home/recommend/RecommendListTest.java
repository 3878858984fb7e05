/*
 * Exercises RecommendListActivity, opened either on a type code (cTCode) or with fromSearch and a
 * searchKey, and calls RecommendListM's paging directly. open waits until count is set or a toast
 * has appeared, so it also works for searches that find nothing. codes turns the activity's
 * inventoryList into the SKU codes in the order shown, and tests compare its whole string. The
 * tests cover the title, sorting by price, tapping through to a goods item, the end of the list,
 * failing pages, and the model's pages and its error on an unknown type.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.goods.GoodsSteps;
import com.calvavo.seasonchoice.ui.home.HomeScreens;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListReq;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendListTest {

    @Before
    public void start() {
        TestServer.start();
    }

    private RecommendListActivity open(Intent intent) {
        RecommendListActivity list = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        // A search with no match never sets count but does show a toast, so either condition ends
        // the wait.
        TestServer.await(() -> list.count > 0 || ShadowToast.getLatestToast() != null);
        return list;
    }

    private List<String> codes(RecommendListActivity list) {
        List<String> codes = new ArrayList<>();
        for (RecommendListRes.InventoryListBean item : list.inventoryList) {
            codes.add(item.getCInvCode());
        }
        return codes;
    }

    @Test
    public void aListByTypeSortsByPriceAndOpensAGoodsItem() {
        RecommendListActivity list = open(new Intent().putExtra("cTCode", "0103"));
        assertEquals("促销", list.listTitle.getText().toString());
        // Type 0103 first lists its four SKUs in the server's default order.
        assertEquals("[I000101, I000102, I000301, I000302]", codes(list).toString());
        assertTrue(Screens.texts(list).contains("已售300件"));

        // Sorting by price reorders the same four. Waiting for I000301 at the head shows the
        // sorted reply has replaced the list before the full order is checked.
        Screens.click(list.orderPrice);
        TestServer.await(() -> codes(list).get(0).equals("I000301"));
        assertEquals("[I000301, I000101, I000302, I000102]", codes(list).toString());

        // After the sort, row 1 holds I000101, so the goods intent must carry that code.
        HomeScreens.tapRow(list.rvContent, 1);
        HomeScreens.assertGoods(shadowOf(list).getNextStartedActivity(), "I000101");

        // All four goods are already shown, so a push reports the end instead of loading.
        HomeScreens.drag(list.listRefresh, -200);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchListsWhatMatchesOrSaysThereIsNothing() {
        // fromSearch set to 1 switches the title to the search label and queries by searchKey.
        RecommendListActivity list = open(new Intent().putExtra("fromSearch", 1).putExtra("searchKey", "奶粉"));
        assertEquals("搜索", list.listTitle.getText().toString());
        assertEquals("[I000301, I000302]", codes(list).toString());

        RecommendListActivity none = open(new Intent().putExtra("fromSearch", 1).putExtra("searchKey", "茶叶"));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // A search that finds nothing leaves inventoryList empty and shows the no-data toast.
        assertEquals(0, none.inventoryList.size());
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARefreshWithoutAListClearsTheRows() {
        RecommendListActivity list = open(new Intent().putExtra("cTCode", "0103"));
        // count 45 makes the list expect further pages, each of which fails. A reply without a
        // list, fed by hand, then ends the footer. The last pull clears the rows, and the
        // restarted server brings the four goods back.
        list.count = 45;
        HomeScreens.pushAFailingPage(list.listRefresh, () -> list.index);
        // a further page's reply without a list ends the footer (the server is still out of reach): the next push finds the end
        GoodsSteps.pull(list.listRefresh, 300, 0);
        list.setData(new RecommendListRes());
        GoodsSteps.pull(list.listRefresh, 300, 0);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> list.index == 0);
        HomeScreens.pullARefreshWithoutAList(list.listRefresh, list.rvContent, () -> list.setData(new RecommendListRes()));
        TestServer.await(() -> list.inventoryList.size() == 4);
    }

    /**
     * Asks for one page of size 3 sorted by iSoldAmount descending. ApiFunction maps the reply to
     * a RecommendListRes, which onNext stores in the one-slot array. The call returns before the
     * reply, so callers await got[0].
     */
    private RecommendListRes[] page(String cTCode, int index) {
        RecommendListReq req = new RecommendListReq();
        req.setcTCode(cTCode);
        req.setiPageIndex(String.valueOf(index));
        req.setiPageSize("3");
        req.setSortType("iSoldAmount desc");
        RecommendListRes[] got = new RecommendListRes[1];
        new RecommendListM().getRecommendListData(req).map(new ApiFunction<>()).subscribe(new ApiSubscriber<RecommendListRes>() {
            @Override
            public void onNext(RecommendListRes res) {
                got[0] = res;
            }
        });
        return got;
    }

    @Test
    public void theGoodsListPagesFromIndexZeroAndRefusesAnUnknownType() {
        List<String> seen = new ArrayList<>();
        // Pages start at index 0. Pages 0, 1 and 2 of size 3 give 3 + 3 + 2 rows, each page
        // reporting a record count of 8. Together they list all eight goods once, ordered by sold
        // amount.
        for (int index = 0; index < 3; index++) {
            RecommendListRes[] got = page("", index);
            TestServer.await(() -> got[0] != null);
            assertEquals(8, got[0].getRecordCount());
            for (RecommendListRes.InventoryListBean item : got[0].getInventoryList()) {
                seen.add(item.getCInvCode());
            }
        }
        assertEquals("[I000401, I000301, I000501, I000101, I000302, I000201, I000102, I000601]", seen.toString());

        // Type 0999 has no goods, so the request fails and the error is shown as a toast instead
        // of filling got.
        page("0999", 0);
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有该类商品", ShadowToast.getTextOfLatestToast());
    }
}
