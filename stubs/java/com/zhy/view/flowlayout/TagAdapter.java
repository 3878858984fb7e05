// Stand-in for TagAdapter (library com.zhy:flowlayout-lib): the items of a TagFlowLayout, the view for each, and which start selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions selected; the layout applies it when the adapter is set. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    boolean isSelected(int position) {
        return selected.contains(position);
    }
}
