/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more, and opens a
 * goods detail screen when a row is tapped. The activity keeps three pieces of state: the page
 * index, the server's total record count and the list behind the adapter. It asks CollectP for a
 * page, and the presenter answers through setData on success or loadFailed on error. Page 0
 * replaces the list and ends the refresh spinner; later pages are appended and end the load-more
 * footer.
 */
package com.calvavo.seasonchoice.ui.collect;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.collect.bean.CollectRes;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<CollectP> implements CollectContract.V {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    /**
     * The adapter wraps collectData itself, so every change to that list must be followed by a
     * notify call.
     */
    CommonRecyclerAdapter<CollectRes.CollectionListBean> adapter;
    /**
     * Zero-based page last requested; the presenter asks for 20 items per page.
     */
    int page = 0;
    List<CollectRes.CollectionListBean> collectData = new ArrayList<>();
    /**
     * Total record count from the last response, used to decide whether another page exists.
     */
    int count = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<CollectRes.CollectionListBean>(this, R.layout.item_collect, collectData) {
            @Override
            protected void convert(ViewHolder holder, CollectRes.CollectionListBean collectionListBean, int position) {
                holder.setImageURI(R.id.iv_collect, collectionListBean.getCThumPicture());
                holder.setText(R.id.collect_name, collectionListBean.getCPDName());
            }
        };
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            //商品详情
            Intent intent = new Intent(this, GoodsActivity.class);
            // The position indexes collectData, the same list the adapter shows, and the goods
            // code goes out as the cCode extra.
            intent.putExtra("cCode", collectData.get(position).getCPDCode());
            ActivityUtils.startActivity(this, intent);
        });
        rvContent.setAdapter(adapter);
        twinkRefresh.setHeaderView(new SinaRefreshView(this));
        twinkRefresh.setBottomView(new BallPulseView(this));
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Another page exists only while the total exceeds what the pages so far can hold.
                // With 45 records, page 0 passes (45 > 20), page 1 passes (45 > 40) and page 2
                // stops (45 > 60 is false), giving 20 + 20 + 5 rows.
                if (count > (page + 1) * 20) {
                    page++;
                    mP.getCollectData(page);
                } else {
                    // Nothing is left to load and no response will arrive to close the footer, so
                    // it is closed here after a short toast.
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    twinkRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before the request so the response takes the replace branch in setData.
                page = 0;
                mP.getCollectData(page);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is fetched here rather than in
        // initData. It starts again from page 0, so no page already shown is appended twice.
        page = 0;
        mP.getCollectData(page);
    }

    @Override
    public void setP() {
        mP = new CollectP(this);
    }

    @Override
    public void setData(CollectRes collectRes) {
        count = collectRes.getRecordCount();

        // page still holds the value that was requested, and that value selects append or replace.
        // A null list adds nothing on load-more and leaves the list empty on refresh.
        if (page > 0) {
            if (collectRes.getCollectionList() != null) {
                collectData.addAll(collectRes.getCollectionList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishLoadmore();
        } else {
            collectData.clear();
            if (collectRes.getCollectionList() != null) {
                collectData.addAll(collectRes.getCollectionList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishRefreshing();
        }
    }

    @Override
    public void loadFailed() {
        // A failed load-more takes its page back, so the next pull asks for it again.
        if (page > 0) {
            page--;
            twinkRefresh.finishLoadmore();
        } else {
            twinkRefresh.finishRefreshing();
        }
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        finish();
    }
}
