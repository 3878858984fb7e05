/*
 * Shows a vertical list of categories taken from one SortContentRes and opens SortListActivity for
 * the tapped entry. setP creates the CountrySortP that initData asks for data, and the presenter
 * later calls setData, which refills the list the adapter already holds. The adapter, the click
 * handler and setData all share classList, so the list is changed in place rather than replaced.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.ui.home.sort.adapter.CountryAdapter;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class CountrySortFragment extends BaseFragment<CountrySortP> implements CountrySortContract.V {

    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    Unbinder unbinder;
    CountryAdapter adapter;
    StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Same instance handed to the adapter, so clearing and refilling it here is what the adapter
     * shows after notifyDataSetChanged.
     */
    List<SortContentRes.ClassListBean> classList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_country_sort;
    }

    @Override
    protected void initViews(View view) {
        rvCountry.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CountryAdapter(getContext(), R.layout.item_country_sort, classList);
        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        // The position is looked up in classList at click time, so it reflects the latest setData
        // contents.
        adapter.setOnRecyclerViewItemClickListener((view1, position) -> {
            SortListActivity.startSort(getContext(), classList.get(position).getClassCode(), classList.get(position).getClassName());
        });
        rvCountry.setAdapter(adapter);
        rvCountry.addItemDecoration(headersDecor);


    }

    @Override
    protected void initData() {
        // Relies on setP having already assigned mP.
        mP.getCountryData();
    }

    @Override
    public void setP() {
        mP = new CountrySortP(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the @BindView fields to the inflated view; rvCountry is null until this runs, and
        // the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setData(SortContentRes sortContentRes) {
        // Relies on initViews having created adapter before data arrives.
        classList.clear();
        classList.addAll(sortContentRes.getClassList());
        adapter.notifyDataSetChanged();

    }
}
