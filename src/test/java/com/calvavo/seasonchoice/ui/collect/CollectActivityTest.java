/*
 * Checks CollectActivity, the list of the logged-in user's favourites, against the stub server:
 * newest first, pull-to-refresh, load-more, opening the goods, and reloading when the activity
 * resumes. Favourites are added through GoodsSteps.favourite or by tapping in GoodsActivity. The
 * tests await the activity's count and rows before asserting, because replies arrive
 * asynchronously. The last test calls CollectM directly to check how the server pages favourites.
 */
package com.calvavo.seasonchoice.ui.collect;

import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.favourite;
import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.pull;
import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvavo.seasonchoice.ListPulls;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.collect.bean.CollectRes;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /**
     * Lists the product names of the loaded rows in row order, so whole lists can be compared,
     * order included.
     */
    private static List<String> names(CollectActivity collect) {
        List<String> names = new ArrayList<>();
        for (CollectRes.CollectionListBean bean : collect.collectData) {
            names.add(bean.getCPDName());
        }
        return names;
    }

    @Test
    public void theFavouritesListRefreshesAndOpensTheGoods() {
        TestServer.loggedIn();
        favourite("P0002");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TestServer.await(() -> collect.count == 1);
        TestServer.await(() -> Screens.texts(collect).contains("雪花秀滋盈肌本润颜水"));

        favourite("P0005");
        // A pull from y 300 down to 700 refreshes and picks up the favourite added after loading,
        // which comes first as the newest.
        pull(collect.twinkRefresh, 300, 700);
        TestServer.await(() -> collect.count == 2);
        assertEquals(Arrays.asList("Swisse钙维生素D片", "雪花秀滋盈肌本润颜水"), names(collect));
        // A pull from 300 up to 0 asks for more, but both records already show, so only the toast
        // comes back and the rows stay at two.
        pull(collect.twinkRefresh, 300, 0);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, collect.collectData.size());

        // Row 1 is the older favourite, so its goods screen opens with P0002.
        Screens.click(row(collect.rvContent, 1));
        Intent next = shadowOf(collect).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P0002", next.getStringExtra("cCode"));
    }

    @Test
    public void favouritingAndUnfavouritingInTheGoodsScreenChangeTheList() {
        TestServer.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("cCode", "P0003");
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        TestServer.await(() -> Screens.texts(goods).contains("爱他美婴儿奶粉3段"));
        Screens.click(goods.findViewById(R.id.ll_collection));
        TestServer.await(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        TestServer.await(() -> names(controller.get()).equals(Arrays.asList("爱他美婴儿奶粉3段")));
        // The list is paused before the goods screen unfavourites the item. The count then falls
        // to 0 only after resume, which shows resuming reloads the list.
        controller.pause();

        GoodsActivity again = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        TestServer.await(() -> Screens.texts(again).contains("爱他美婴儿奶粉3段"));
        Screens.click(again.findViewById(R.id.ll_collection));
        TestServer.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        controller.resume();
        TestServer.await(() -> controller.get().count == 0);
        assertEquals(0, controller.get().collectData.size());
    }

    @Test
    public void repliesWithoutAListAndFailuresEndThePullsAndAReturnReloadsFromPageZero() {
        TestServer.loggedIn();
        favourite("P0002");
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity collect = controller.get();
        TestServer.await(() -> Screens.texts(collect).contains("雪花秀滋盈肌本润颜水"));
        // This reply claims 21 records but carries no list. The helper checks that such replies,
        // and failures, still end the pulls and keep the shown row.
        CollectRes noList = new Gson().fromJson("{\"recordCount\":21}", CollectRes.class);
        ListPulls.endAfterRepliesWithoutAListAndFailures(collect.twinkRefresh, () -> collect.setData(noList),
                () -> Screens.texts(collect).contains("雪花秀滋盈肌本润颜水"));

        // Started again so the following pull gets a normal answer after the helper's replies.
        TestServer.start();
        pull(collect.twinkRefresh, 300, 0);
        TestServer.await(() -> collect.count == 1);
        favourite("P0005");
        // Pausing and resuming reloads the list, so P0005, favourited meanwhile, comes before
        // P0002.
        controller.pause().resume();
        TestServer.await(() -> names(collect).equals(Arrays.asList("Swisse钙维生素D片", "雪花秀滋盈肌本润颜水")));
    }

    @Test
    public void theServerPagesTheFavouritesFromPageZero() {
        TestServer.loggedIn();
        for (String code : new String[]{"P0001", "P0002", "P0003", "P0004", "P0005"}) {
            favourite(code);
        }
        // Favouriting P0003 a second time still leaves five records, and the order asserted below
        // is unchanged.
        favourite("P0003");
        List<String> codes = new ArrayList<>();
        // With page size 2, pages 0, 1 and 2 return 2, 2 and 1 favourites, all five exactly once.
        // Starting at page 1 would miss the newest two.
        for (int page = 0; page < 3; page++) {
            PageReq req = new PageReq();
            req.setiPageIndex(String.valueOf(page));
            req.setiPageSize("2");
            CollectRes[] got = new CollectRes[1];
            new CollectM().getCollectData(req).map(new ApiFunction<>()).subscribe(res -> got[0] = res);
            TestServer.await(() -> got[0] != null);
            assertEquals(5, got[0].getRecordCount());
            for (CollectRes.CollectionListBean bean : got[0].getCollectionList()) {
                codes.add(bean.getCPDCode());
            }
        }
        assertEquals(Arrays.asList("P0005", "P0004", "P0003", "P0002", "P0001"), codes);
    }
}
