/*
 * Shows a two-column grid of goods, either for a category code or for a search key, and pages
 * through them 20 records at a time with pull-to-refresh and load-more. initData reads the mode
 * from the intent and sends the first page request, and the refresh listener and the sort buttons
 * send later requests through the RecommendListP presenter. Results come back into setData, which
 * replaces the list for page 0 and appends later pages, while loadFailed closes whichever spinner
 * is open. The fields index, count, fromSearch, searchKey and sortType carry the paging and query
 * state between these callbacks.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendListActivity extends BaseActivity<RecommendListP> implements RecommendListContract.V {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.list_title)
    TextView listTitle;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Category code from the intent; it picks the title in initData and is sent with every request
     * that is not a search.
     */
    String cTCode = "";
    /**
     * Zero-based page number of the latest request: each refresh resets it to 0, load-more raises
     * it, and loadFailed lowers it again if that page fails.
     */
    int index = 0;
    /**
     * Total record count from the latest response; load-more compares it with (index + 1) * 20 to
     * decide whether another page exists.
     */
    int count = 0;
    /**
     * A value of 1 means the screen was opened from search, so requests go to getSearchListData
     * with searchKey instead of cTCode.
     */
    int fromSearch = 0;
    String searchKey = "";
    /**
     * Sort clause sent with each request; it starts empty and a sort button replaces it.
     */
    String sortType = "";
    /**
     * Direction the next price tap applies: true gives ascending, and each price tap flips it.
     */
    boolean priceSort = true;
    /**
     * Rows shown by the grid; the adapter is built on this list, so setData changes it in place
     * and then notifies the adapter instead of assigning a new list.
     */
    List<RecommendListRes.InventoryListBean> inventoryList = new ArrayList<>();
    CommonRecyclerAdapter<RecommendListRes.InventoryListBean> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend_list;
    }

    @Override
    public void initView() {
        cTCode = getIntent().getStringExtra("cTCode");
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommonRecyclerAdapter<RecommendListRes.InventoryListBean>(this, R.layout.item_recommend_child, inventoryList) {
            @Override
            protected void convert(ViewHolder holder, RecommendListRes.InventoryListBean inventoryListBean, int position) {
                // Hiding the badge for items with no tag means a recycled view never keeps the
                // previous item's tag.
                if (TextUtils.isEmpty(inventoryListBean.getCTag())) {
                    holder.setViewVisible(R.id.child_flag, false);
                } else {
                    holder.setViewVisible(R.id.child_flag, true);
                    holder.setText(R.id.child_flag, inventoryListBean.getCTag());
                }
                holder.setImageURI(R.id.child_img, inventoryListBean.getCThumPicture());
                holder.setText(R.id.child_price, inventoryListBean.iUnitPrice);
                holder.setText(R.id.child_name, inventoryListBean.getCInvName());
                // The sold count sits between fixed text placed before and after the number.
                holder.setText(R.id.sell_count, "已售" + inventoryListBean.getiSoldSum() + "件");
            }
        };
        // Tapping an item opens GoodsActivity with that item's inventory code, looked up by
        // adapter position in inventoryList.
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(this, GoodsActivity.class);
            intent.putExtra("cCode", inventoryList.get(position).getCInvCode());
            ActivityUtils.startActivity(this, intent);
        });
        rvContent.setAdapter(adapter);
        listRefresh.setHeaderView(new SinaRefreshView(this));
        listRefresh.setBottomView(new BallPulseView(this));
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pages hold 20 records; load the next one only while more remain
                if (count > (index + 1) * 20) {
                    // With count 45, index goes 0 to 1 (45 > 20), then 1 to 2 (45 > 40), then 45 >
                    // 60 fails, so pages 0 to 2 show 20, 20 and 5 items and the next push only
                    // shows the toast.
                    index++;
                    if (fromSearch == 1) {
                        mP.getSearchListData(searchKey, index, sortType);
                    } else {
                        mP.getRecommendListData(cTCode, index, sortType);
                    }
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    listRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each refresh restarts at page 0, which makes setData clear the list instead of
                // appending to it.
                index = 0;
                if (fromSearch == 1) {
                    mP.getSearchListData(searchKey, index, sortType);
                } else {
                    mP.getRecommendListData(cTCode, index, sortType);
                }
            }
        });
    }

    @Override
    public void initData() {
        // searchKey is only read when fromSearch is 1.
        fromSearch = getIntent().getIntExtra("fromSearch", 0);
        searchKey = getIntent().getStringExtra("searchKey");
        if (fromSearch == 1) {
            mP.getSearchListData(searchKey, index, sortType);
            listTitle.setText("搜索");
        } else {
            // Codes 0103, 0104, 0108, 0110 and an empty code each set a fixed title, and 0110 also
            // hides llFilter; any other code keeps the title from the layout.
            switch (cTCode) {
                case "0103":
                    listTitle.setText("促销");
                    break;
                case "0104":
                    listTitle.setText("新品");
                    break;
                case "0108":
                    listTitle.setText("特价");
                    break;
                case "0110":
                    listTitle.setText("常规");
                    llFilter.setVisibility(View.GONE);
                    break;
                case "":
                    listTitle.setText("全部");
                    break;
                default:
                    break;
            }
            mP.getRecommendListData(cTCode, index, sortType);
        }
    }

    @Override
    public void setP() {
        mP = new RecommendListP(this);
    }

    @OnClick({R.id.icon_back, R.id.order_amount, R.id.order_price, R.id.order_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.order_time:
                // Each sort button stores its clause, marks itself in the highlight colour and
                // greys the other two, then startRefresh runs the refresh listener, which goes
                // back to page 0 with the new sortType.
                sortType = "dInputDate desc";
                orderTime.setTextColor(Color.parseColor("#FB8586"));
                orderAmount.setTextColor(Color.parseColor("#202020"));
                orderPrice.setTextColor(Color.parseColor("#202020"));
                listRefresh.startRefresh();
                break;
            case R.id.order_amount:
                sortType = "iSoldAmount desc";
                orderTime.setTextColor(Color.parseColor("#202020"));
                orderAmount.setTextColor(Color.parseColor("#FB8586"));
                orderPrice.setTextColor(Color.parseColor("#202020"));
                listRefresh.startRefresh();
                break;
            case R.id.order_price:
                // Repeated price taps alternate between ascending and descending; choosing another
                // sort and coming back keeps the direction where it was left.
                if (priceSort) {
                    sortType = "iUnitPrice asc";
                } else {
                    sortType = "iUnitPrice desc";
                }
                priceSort = !priceSort;
                orderTime.setTextColor(Color.parseColor("#202020"));
                orderAmount.setTextColor(Color.parseColor("#202020"));
                orderPrice.setTextColor(Color.parseColor("#FB8586"));
                listRefresh.startRefresh();
                break;
        }
    }

    @Override
    public void setData(RecommendListRes recommendListRes) {
        // count is overwritten by every response that reaches here, so load-more always checks
        // against the newest total.
        count = recommendListRes.getRecordCount();
        // For a search, an empty page ends the refresh and shows a no-data toast, and the items
        // already on screen stay.
        if (fromSearch == 1 && recommendListRes.getInventoryList() != null && recommendListRes.getInventoryList().size() == 0) {
            listRefresh.finishRefreshing();
            ToastUtils.showShort(this, "暂无数据");
        } else {
            // Pages after the first are appended, and the load-more spinner is closed even when
            // the page's list is null.
            if (index > 0) {
                if (recommendListRes.getInventoryList() != null) {
                    inventoryList.addAll(recommendListRes.getInventoryList());
                    adapter.notifyDataSetChanged();
                }
                listRefresh.finishLoadmore();
            } else {
                // Page 0 replaces the whole list, so a refresh or a new sort never mixes old and
                // new rows.
                inventoryList.clear();
                if (recommendListRes.getInventoryList() != null) {
                    inventoryList.addAll(recommendListRes.getInventoryList());
                }
                adapter.notifyDataSetChanged();
                listRefresh.finishRefreshing();
            }
        }
    }

    @Override
    public void loadFailed() {
        // A failed load-more page is asked for again on the next push; a failed refresh ends its
        // spinner.
        if (index > 0) {
            // Rolling index back keeps it equal to the last page that actually arrived, so both
            // the load-more check and the next request use the right page number.
            index--;
            listRefresh.finishLoadmore();
        } else {
            listRefresh.finishRefreshing();
        }
    }
}
