/*
 * Lists the user's after-sales requests in pages, with pull-to-refresh and load-more, and opens
 * CSDetailActivity for the request whose detail button is tapped. Each row shows the order code,
 * status and item count, then either a single-goods block or a horizontal strip of thumbnails. The
 * activity keeps the page index, the server's total count and the list behind the adapter. CSListP
 * answers each request through setData or loadFailed, and initData requests the first page once.
 */
package com.calvavo.seasonchoice.ui.customservice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListRes;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CSListActivity extends BaseActivity<CSListP> implements CSListContract.V {


    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    /**
     * Zero-based page last requested; it also tells setData whether to append or replace.
     */
    int index = 0;
    /**
     * Total record count from the last response, compared against the index to decide whether more
     * pages exist.
     */
    int count = 0;
    CommonRecyclerAdapter<CSListRes.AftersalesListBean> adapter;
    List<CSListRes.AftersalesListBean> aftersalesList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_cslist;
    }

    @Override
    public void initView() {
        rvService.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<CSListRes.AftersalesListBean>(this, R.layout.item_cs_list, aftersalesList) {
            @Override
            protected void convert(ViewHolder holder, CSListRes.AftersalesListBean aftersalesListBean, int position) {
                holder.setText(R.id.cs_id, "订单号：" + aftersalesListBean.getSoCode());
                holder.setText(R.id.type_name, aftersalesListBean.getStatus());
                // A null inventory list is shown as 0 items.
                holder.setText(R.id.total_count,  String.format("共%d件商品", aftersalesListBean.getInventoryList() == null ? 0 : aftersalesListBean.getInventoryList().size()));
                // The listener captures the bound position and reads the id from aftersalesList;
                // CSDetailActivity reads it back as its aftersalesID extra.
                holder.setOnClickListener(R.id.cs_detail, v -> {
                    //售后详情
                    Intent intent = new Intent(CSListActivity.this, CSDetailActivity.class);
                    intent.putExtra("aftersalesID", aftersalesList.get(position).getAftersalesID());
                    startActivity(intent);
                });

                //多件商品
                if (aftersalesListBean.getInventoryList() != null && aftersalesListBean.getInventoryList().size() > 1) {
                    holder.setViewVisible(R.id.rl_single, false);
                    holder.setViewVisible(R.id.ll_rv, true);
                    RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_preview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(CSListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    List<String> previewData = new ArrayList<>();
                    for (CSListRes.AftersalesListBean.InventoryListBean data : aftersalesListBean.getInventoryList()) {
                        previewData.add(data.getCThumPicture());
                    }
                    CommonRecyclerAdapter<String> adapter1 = new CommonRecyclerAdapter<String>(CSListActivity.this, R.layout.item_preview, previewData) {
                        @Override
                        protected void convert(ViewHolder holder, String url, int position) {
                            holder.setImageURI(R.id.iv_preview, url);
                        }
                    };
                    recyclerView.setAdapter(adapter1);
                } else if (aftersalesListBean.getInventoryList() != null && aftersalesListBean.getInventoryList().size() == 1) {
                    //单件
                    holder.setViewVisible(R.id.rl_single, true);
                    // With exactly one item, the single block shows its image, name and first
                    // attribute after the label; with no attributes, only the label shows.
                    holder.setViewVisible(R.id.ll_rv, false);
                    holder.setImageURI(R.id.iv_goods, aftersalesListBean.getInventoryList().get(0).getCThumPicture());
                    holder.setText(R.id.goos_name, aftersalesListBean.getInventoryList().get(0).getCInvName());
                    List<String> attrs = aftersalesListBean.getInventoryList().get(0).getCAttrs();
                    holder.setText(R.id.goos_taste, "规格：" + (attrs == null || attrs.isEmpty() ? "" : attrs.get(0)));
                }
            }
        };
        rvService.setAdapter(adapter);

        twinkRefresh.setHeaderView(new SinaRefreshView(this));
        twinkRefresh.setBottomView(new BallPulseView(this));
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Loads another page only while the total exceeds what the pages so far can hold
                // at 20 each. With 30 records, index 0 passes (30 > 20) and index 1 stops (30 > 40
                // is false).
                if (count > (index + 1) * 20) {
                    index++;
                    mP.getCSListData(index);
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    // No request goes out, so the footer is closed here.
                    twinkRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset before the request so the response takes the replace branch in setData.
                index = 0;
                mP.getCSListData(index);
                super.onRefresh(refreshLayout);
            }
        });


    }

    @Override
    public void initData() {
        // The first page is loaded once; after that the list changes only through the refresh and
        // load-more gestures.
        mP.getCSListData(index);

    }

    @Override
    public void setP() {
        mP = new CSListP(this);
    }


    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(CSListRes csListRes) {
        count = csListRes.getRecordCount();
        // A null page list adds nothing on load-more and leaves the list empty on refresh. Each
        // branch closes the spinner of the gesture that started it.
        if (index > 0) {
            if (csListRes.getAftersalesList() != null) {
                aftersalesList.addAll(csListRes.getAftersalesList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishLoadmore();

        } else {
            aftersalesList.clear();
            if (csListRes.getAftersalesList() != null) {
                aftersalesList.addAll(csListRes.getAftersalesList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishRefreshing();
        }

    }

    /**
     * A page that failed to load is asked for again on the next load-more; a failed refresh ends
     * its spinner.
     */
    @Override
    public void loadFailed() {
        if (index > 0) {
            index--;
            twinkRefresh.finishLoadmore();
        } else {
            twinkRefresh.finishRefreshing();
        }
    }
}
