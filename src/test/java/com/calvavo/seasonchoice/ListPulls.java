package com.calvavo.seasonchoice;

import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** The pulls of a list that pages by 20 (down refreshes, up loads more), with its server out of reach. */
public final class ListPulls {

    private ListPulls() {
    }

    /**
     * A reply without a list (noListReply hands the screen one, of 21 rows in all) to a refresh and to a load-more
     * clears the rows and ends the pull, and so does a failure, which also takes the load-more's page back: each
     * later pull is sent, and its failure shown.
     */
    public static void endAfterRepliesWithoutAListAndFailures(View refresh, Runnable noListReply, BooleanSupplier showsRows) {
        ShadowToast.reset();
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        pull(refresh, 300, 700);
        noListReply.run();
        pull(refresh, 300, 700);
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(showsRows.getAsBoolean());
        pull(refresh, 300, 700);
        TestServer.await(() -> ShadowToast.shownToastCount() == 3);

        pull(refresh, 300, 0);
        noListReply.run();
        pull(refresh, 300, 0);
        assertEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> ShadowToast.shownToastCount() == 5);
        // page 1 failed: it is asked for again, not passed over
        pull(refresh, 300, 0);
        TestServer.await(() -> ShadowToast.shownToastCount() == 6);
        assertNotEquals("我是有底线的！", ShadowToast.getTextOfLatestToast());
    }
}
