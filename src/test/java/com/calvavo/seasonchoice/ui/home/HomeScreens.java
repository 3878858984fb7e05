package com.calvavo.seasonchoice.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.IntSupplier;

/** What the home and catalogue tests share: a fragment of a screen, a tap on a list row, a pull. */
public final class HomeScreens {

    private HomeScreens() {
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** The first fragment of the type among these or the fragments they hold, as the home pager's pages. */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            T found = type.isInstance(fragment) ? type.cast(fragment)
                    : fragment.isAdded() ? fragment(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Asserts that the intent opens GoodsActivity on the SKU code, and gives the intent. */
    public static Intent assertGoods(Intent intent, String cCode) {
        assertEquals(GoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(cCode, intent.getStringExtra("cCode"));
        return intent;
    }

    /** Taps the row at position of a list that has been laid out. */
    public static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        Screens.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * A pull whose request fails and then the reply it might have had, without a list: the rows must go. The
     * server is then back for the next pull, which must load again.
     */
    public static void pullARefreshWithoutAList(ViewGroup refresh, RecyclerView list, Runnable reply) {
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        drag(refresh, 200);
        reply.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        TestServer.start();
        drag(refresh, 200);
    }

    /** Two pushes for a further page whose request fails: each one asks for the page again, whose index comes back. */
    public static void pushAFailingPage(ViewGroup refresh, IntSupplier index) {
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        int toasts = ShadowToast.shownToastCount();
        for (int push = 1; push <= 2; push++) {
            drag(refresh, -200);
            int shown = toasts + push;
            TestServer.await(() -> ShadowToast.shownToastCount() == shown && index.getAsInt() == 0);
        }
    }

    /** Scrolls the layout's content to its top (dy > 0) or end, then drags a finger over it: down pulls, up pushes. */
    public static void drag(ViewGroup view, float dy) {
        view.getChildAt(0).scrollBy(0, dy > 0 ? -100000 : 100000);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
