package com.calvavo.seasonchoice.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of 10dp between the cells of a grid with spanCount columns; no gap on the outer
 * edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    public GridItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = (int) (10 * view.getResources().getDisplayMetrics().density + 0.5f);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives up the same total width: with 2 columns, 0 + 5dp and 5dp + 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
