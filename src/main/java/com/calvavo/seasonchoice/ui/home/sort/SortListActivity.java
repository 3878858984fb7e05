/*
 * Shows a two-column grid of products for one category, twenty per page, with pull-to-refresh,
 * load-more and three sort buttons. initData reads the category code, title and isAll flag from
 * the intent and asks SortListP for page 0. Refresh, load-more and each sort button ask again with
 * the current code, sort string and page index. SortListP answers through setData or loadFailed,
 * which read the shared index field to choose between replacing the list, appending to it, or
 * stepping the page back. Tapping an item opens GoodsActivity with that item's code.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListRes;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListRes.InventoryListBean;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.SafeString;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SortListActivity extends BaseActivity<SortListP> implements SortListContract.V {

    @BindView(R.id.list_title)
    TextView listTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_time)
    TextView orderTime;

    /**
     * setData fills inventoryList and then notifies adapter, and the click listener reads items
     * from inventoryList by position.
     */
    CommonRecyclerAdapter<InventoryListBean> adapter;
    List<InventoryListBean> inventoryList = new ArrayList<>();

    /**
     * classCode comes from the intent. sortType is the sort string last picked and is "" until a
     * sort button is tapped.
     */
    String classCode = "";
    String sortType = "";

    /**
     * When true, SortListP adds classType "1" to the request.
     */
    boolean isAll = false;

    /**
     * index is the zero-based page of the last request. count is the total record count from the
     * last response and decides whether another page exists.
     */
    int index = 0;
    int count = 0;

    /**
     * When true, the next price tap sorts ascending.
     */
    boolean priceSort = true;


    @Override
    public int getContentLayout() {
        return R.layout.activity_sort_list;
    }

    @Override
    public void initView() {

        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommonRecyclerAdapter<InventoryListBean>(this, R.layout.item_recommend_child, inventoryList) {
            @Override
            protected void convert(ViewHolder holder, InventoryListBean inventoryListBean, int position) {
                holder.setImageURI(R.id.child_img, inventoryListBean.getCThumPicture());
                holder.setText(R.id.child_price, inventoryListBean.getiUnitPrice());
                holder.setText(R.id.child_name, inventoryListBean.getCInvName());

                // The flag view is hidden and the sold-count label is shown, filled with the
                // item's sold sum.
                holder.setViewVisible(R.id.child_flag, false);
                holder.setViewVisible(R.id.sell_count, true);
                holder.setText(R.id.sell_count, "已售" + inventoryListBean.getiSoldSum() + "件");
            }
        };
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(this, GoodsActivity.class);
            // position indexes inventoryList, the same list the adapter binds.
            intent.putExtra("cCode", inventoryList.get(position).getCInvCode());
            ActivityUtils.startActivity(this, intent);
        });
        rvContent.setAdapter(adapter);

        listRefresh.setHeaderView(new SinaRefreshView(this));
        listRefresh.setBottomView(new BallPulseView(this));
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pages hold 20 records. With count 45, load-more goes to page 1 (45 > 20), then
                // to page 2 (45 > 40), then stops (45 > 60 is false).
                if (count > ((index + 1) * 20)) {
                    index++;
                    mP.getSortListData(classCode, sortType, index, isAll);
                } else {
                    // No request is made here, so no response will close the footer, and it is
                    // closed directly.
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    listRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // A refresh keeps the current sort and isAll and restarts at page 0, so setData
                // replaces the list.
                index = 0;
                mP.getSortListData(classCode, sortType, index, isAll);
            }
        });
    }

    @Override
    public void initData() {

        // getStringExtra gives null when the extra is absent. isAll defaults to false, as with the
        // three-argument startSort.
        classCode = getIntent().getStringExtra("classCode");
        isAll = getIntent().getBooleanExtra("isAll", false);
        // The "" sort string matches sortType's initial value.
        mP.getSortListData(classCode, "", index, isAll);

        listTitle.setText(SafeString.getString(getIntent().getStringExtra("title")));
    }

    @Override
    public void setP() {
        mP = new SortListP(this);
    }

    @OnClick({R.id.icon_back, R.id.order_amount, R.id.order_price, R.id.order_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.order_amount:
                sortType = "iSoldAmount desc";

                // The chosen sort's label takes the highlight color and the other two return to
                // the default color.
                orderTime.setTextColor(Color.parseColor("#202020"));
                orderAmount.setTextColor(Color.parseColor("#FB8586"));
                orderPrice.setTextColor(Color.parseColor("#202020"));

                // The index = 0 assignment restarts paging, so setData replaces the list instead
                // of appending.
                mP.getSortListData(classCode, sortType, index = 0, isAll);
                break;
            case R.id.order_price:
                // Taps alternate ascending and descending. The toggle keeps its state when other
                // sort buttons are used in between.
                if (priceSort) {
                    sortType = "iUnitPrice asc";
                } else {
                    sortType = "iUnitPrice desc";
                }
                priceSort = !priceSort;

                orderTime.setTextColor(Color.parseColor("#202020"));
                orderAmount.setTextColor(Color.parseColor("#202020"));
                orderPrice.setTextColor(Color.parseColor("#FB8586"));

                mP.getSortListData(classCode, sortType, index = 0, isAll);
                break;
            case R.id.order_time:
                sortType = "dInputDate desc";

                orderTime.setTextColor(Color.parseColor("#FB8586"));
                orderAmount.setTextColor(Color.parseColor("#202020"));
                orderPrice.setTextColor(Color.parseColor("#202020"));

                mP.getSortListData(classCode, sortType, index = 0, isAll);
                break;
        }
    }

    @Override
    public void setData(SortListRes sortListRes) {
        // Stored for the load-more check in onLoadMore.
        count = sortListRes.getRecordCount();
        // A page index above 0 means a load-more response, so items are appended. Page 0 clears
        // and refills the list. The loading indicators are closed whether or not the response
        // carries a list.
        if (index > 0) {
            if (sortListRes.getInventoryList() != null) {
                inventoryList.addAll(sortListRes.getInventoryList());
                adapter.notifyDataSetChanged();
            }
            listRefresh.finishLoadmore();
        } else {
            inventoryList.clear();
            if (sortListRes.getInventoryList() != null) {
                inventoryList.addAll(sortListRes.getInventoryList());
            }
            adapter.notifyDataSetChanged();
            listRefresh.finishRefreshing();
        }
    }

    @Override
    public void loadFailed() {
        // A failed load-more page is asked for again on the next push; a failed refresh ends its
        // spinner.
        if (index > 0) {
            index--;
            listRefresh.finishLoadmore();
        } else {
            listRefresh.finishRefreshing();
        }
    }

    /**
     * Sets no isAll extra, so initData reads false.
     */
    public static void startSort(Context context, String classCode, String title) {
        Intent intent = new Intent(context, SortListActivity.class);
        intent.putExtra("classCode", classCode);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startSort(Context context, String classCode, String title, boolean isAll) {
        Intent intent = new Intent(context, SortListActivity.class);
        intent.putExtra("classCode", classCode);
        intent.putExtra("title", title);
        intent.putExtra("isAll", isAll);
        context.startActivity(intent);
    }
}
