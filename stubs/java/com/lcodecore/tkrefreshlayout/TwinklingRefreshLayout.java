// Stand-in for TwinklingRefreshLayout (library com.lcodecore:tkrefreshlayout): a FrameLayout around the content child that turns a pull at the top into onRefresh and a push at the bottom into onLoadMore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private RefreshListenerAdapter listener = new RefreshListenerAdapter() {
    };
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    /** Start of the current gesture, and whether it has already fired a callback. */
    private float downY;
    private boolean pulled;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header only decorates the pull in the real library; here the pull shows nothing. */
    public void setHeaderView(View headerView) {
    }

    /** Like the header, the footer is decoration only. */
    public void setBottomView(View bottomView) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void startRefresh() {
        refreshing = true;
        listener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * A drag down while the content is at its top refreshes; a drag up while it is at its bottom
     * loads more. Once a drag has fired, the rest of the gesture is taken from the content.
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            View content = getChildAt(0);
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                pulled = true;
                if (!refreshing) {
                    refreshing = true;
                    listener.onRefresh(this);
                }
            } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                pulled = true;
                if (!loadingMore) {
                    loadingMore = true;
                    listener.onLoadMore(this);
                }
            }
        }
        return pulled;
    }
}
