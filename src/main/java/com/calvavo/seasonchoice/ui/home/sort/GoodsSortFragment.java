/*
 * Shows one category's sub-classes and brands in two four-column grids, loaded for a classCode
 * passed in through getInstance. initData reads that code from the arguments and asks GoodsSortP
 * for content; setData refills the lists shared with the two adapters and appends a blank entry
 * that becomes an "all categories" tile. Tapping a tile opens SortListActivity for that entry's
 * code and name.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;

import java.util.ArrayList;
import java.util.List;

public class GoodsSortFragment extends BaseFragment<GoodsSortP> implements GoodsSortContract.V {

    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    Unbinder unbinder;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    List<SortContentRes.ClassListBean> classList = new ArrayList<>();
    List<SortContentRes.BrandListBean> brandList = new ArrayList<>();
    CommonRecyclerAdapter<SortContentRes.ClassListBean> classAdapter;
    CommonRecyclerAdapter<SortContentRes.BrandListBean> brandAdapter;
    /**
     * Set in initData from the arguments and reused when the trailing "all" tile is tapped.
     */
    private String classCode;

    /**
     * Creating the fragment through this method is what puts classCode into the arguments that
     * initData reads.
     */
    public static GoodsSortFragment getInstance(String classCode) {
        Bundle bundle = new Bundle();
        bundle.putString("classCode", classCode);
        GoodsSortFragment sortFragment = new GoodsSortFragment();
        sortFragment.setArguments(bundle);
        return sortFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_sort;
    }

    @Override
    protected void initViews(View view) {
        rvClass.setLayoutManager(new GridLayoutManager(getContext(), 4));
        classAdapter = new CommonRecyclerAdapter<SortContentRes.ClassListBean>(getContext(), R.layout.item_goods_sort, classList) {
            @Override
            protected void convert(ViewHolder holder, SortContentRes.ClassListBean classListBean, int position) {
                // The last position is always the blank bean appended by setData, so it gets the
                // fixed all-kinds icon and no label; with three classes from the server the list
                // holds four items and position 3 is the blank one.
                if (position == classList.size() - 1) {
                    holder.setImageResource(R.id.iv_sort, R.drawable.icon_all_kind);
                    holder.setText(R.id.tv_sort, "");
                } else {
                    holder.setImageURI(R.id.iv_sort, classListBean.getLogo());
                    holder.setText(R.id.tv_sort, classListBean.getClassName());
                }
            }
        };
        classAdapter.setOnRecyclerViewItemClickListener((view1, position) -> {
            // Mirrors the check in convert: the trailing tile opens SortListActivity for the
            // fragment's own classCode with the extra true flag, other tiles use their own code
            // and name.
            if (position == classList.size() - 1) {
                // 跳转全部目录
                SortListActivity.startSort(getContext(), classCode, "全部类目", true);
            } else {
                SortListActivity.startSort(getContext(), classList.get(position).getClassCode(), classList.get(position).getClassName());
            }
        });
        rvClass.setAdapter(classAdapter);

        // The brand grid uses the same item layout but has no trailing tile, so every position
        // maps straight to brandList.
        rvBrand.setLayoutManager(new GridLayoutManager(getContext(), 4));
        brandAdapter = new CommonRecyclerAdapter<SortContentRes.BrandListBean>(getContext(), R.layout.item_goods_sort, brandList) {
            @Override
            protected void convert(ViewHolder holder, SortContentRes.BrandListBean brandListBean, int position) {
                holder.setImageURI(R.id.iv_sort, brandListBean.getLogo());
                holder.setText(R.id.tv_sort, brandListBean.getClassName());
            }
        };
        brandAdapter.setOnRecyclerViewItemClickListener((view1, position) -> {
            SortListActivity.startSort(getContext(), brandList.get(position).getClassCode(), brandList.get(position).getClassName());

        });
        rvBrand.setAdapter(brandAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments classCode stays null and no request is sent; a missing key yields an
        // empty string instead.
        if (bundle != null) {
            classCode = bundle.getString("classCode", "");
            mP.getCountryData(classCode);
        }

    }

    @Override
    public void setData(SortContentRes sortContentRes) {
        classList.clear();
        classList.addAll(sortContentRes.getClassList());
        // Appended after the server items so the last-position checks find it; it is added even
        // when the server sends no classes, leaving a single all-kinds tile.
        classList.add(new SortContentRes.ClassListBean());
        classAdapter.notifyDataSetChanged();

        brandList.clear();
        // A null brand list is treated like an empty one: brandList stays empty and the brand
        // section is hidden below.
        if (sortContentRes.getBrandList() != null) {
            brandList.addAll(sortContentRes.getBrandList());
        }
        brandAdapter.notifyDataSetChanged();
        if (sortContentRes.getBrandList() == null || sortContentRes.getBrandList().size() == 0) {
            llBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void setP() {
        mP = new GoodsSortP(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds rvClass, rvBrand and llBrand to the view; they stay null until this runs and are
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
