/*
 * Shows a vertical list of category types beside a content area and swaps the fragment in
 * fl_content to match the tapped row. Row 0 always shows CountrySortFragment; any other row shows
 * GoodsSortFragment for that row's classCode. setCateData refills classList, which the adapter
 * reads directly.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.base.TypeRecyclerAdapter;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortTypeRes;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends BaseFragment<SortP> implements SortContract.V {
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    List<SortTypeRes.ClassListBean> classList = new ArrayList<>();
    TypeRecyclerAdapter<SortTypeRes.ClassListBean> sortAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void initViews(View view) {
        rvSort.setLayoutManager(new LinearLayoutManager(getContext()));
        sortAdapter = new TypeRecyclerAdapter<SortTypeRes.ClassListBean>(getContext(), classList) {
            @Override
            protected void convert(ViewHolder holder, SortTypeRes.ClassListBean classListBean, int position) {
                holder.setText(R.id.tv_sort_type, classListBean.getClassName());
            }
        };
        sortAdapter.setOnRecyclerViewItemClickListener((view1, position) -> {
            // The adapter is given the clicked position and every row is redrawn, so rows that
            // depend on that position update together.
            sortAdapter.setmPostion(position);
            sortAdapter.notifyDataSetChanged();
            if (position == 0) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CountrySortFragment()).commit();
            } else {
                // For example, tapping row 2 builds
                // GoodsSortFragment.getInstance(classList.get(2).getClassCode()) and replaces
                // whatever fl_content held, using the activity's fragment manager.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, GoodsSortFragment.getInstance(classList.get(position).getClassCode())).commit();


            }
        });
        rvSort.setAdapter(sortAdapter);
        // Fills fl_content with the country view before any category data arrives, matching what
        // tapping row 0 shows.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CountrySortFragment()).commit();

    }

    @Override
    protected void initData() {
        mP.getSortCate();

    }

    @Override
    public void setP() {
        mP = new SortP(this);
    }


    @Override
    public void setCateData(SortTypeRes sortTypeRes) {
        classList.clear();
        classList.addAll(sortTypeRes.getClassList());
        sortAdapter.notifyDataSetChanged();
    }
}
