/*
 * Shows a paged, pull-to-refresh list of shops and opens a shop's detail screen when a row is
 * tapped. initViews sets up the list adapter and the refresh layout. initData, onRefresh and
 * onLoadMore ask the presenter for a page index, and the presenter answers through setData or
 * loadFailed. The fields index and count carry paging state between those calls: index is the page
 * last asked for, and count is the total record count last reported. onCreateView binds the views
 * before they are used, and onDestroyView releases them.
 */
package com.calvavo.seasonchoice.ui.openshop.sample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;
import com.calvavo.seasonchoice.ui.openshop.ShopDetailActivity;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SampleShopFragment extends BaseFragment<SampleShopP> implements SampleShopContract.V {

    @BindView(R.id.rv_sample)
    RecyclerView rvSample;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    Unbinder unbinder;

    /**
     * Handed to the adapter when it is built; setData changes this list in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<OpenRes.ShopListBean> shopList = new ArrayList<>();
    CommonRecyclerAdapter<OpenRes.ShopListBean> adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sample_shop;
    }

    @Override
    protected void initViews(View view) {
        rvSample.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CommonRecyclerAdapter<OpenRes.ShopListBean>(getContext(), R.layout.item_shop_list, shopList) {
            @Override
            protected void convert(ViewHolder holder, OpenRes.ShopListBean shopListBean, int position) {

                holder.setImageURI(R.id.iv_shop, shopListBean.getCCover());
                holder.setText(R.id.tv_info, shopListBean.getShopName() + "     编号：" + shopListBean.getShopCode());
            }
        };
        adapter.setOnRecyclerViewItemClickListener((view1, position) -> {
            Intent intent = new Intent(getContext(),ShopDetailActivity.class);
            // The tapped row's shop code is passed to ShopDetailActivity under the key shopCode.
            intent.putExtra("shopCode",shopList.get(position).getShopCode());
            startActivity(intent);
        });
        rvSample.setAdapter(adapter);

        twinkRefresh.setHeaderView(new SinaRefreshView(getContext()));
        twinkRefresh.setBottomView(new BallPulseView(getContext()));
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pages hold 20 records each; only load more while records remain
                if (count > (index + 1) * 20) {
                    // Example: with count 45 and index 1, 45 > 40, so index becomes 2 and page 2
                    // is requested; from index 2, 45 > 60 fails and the end-of-list toast shows.
                    // Because count starts at 0, a load-more before the first response goes
                    // straight to the toast. index is raised before the request so that setData
                    // sees index > 0 and appends.
                    index++;
                    mP.getOpenData(index);
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    // No request is made on this path, so neither setData nor loadFailed will run
                    // to close the footer; it is closed here.
                    twinkRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 0 makes setData replace the list rather than append to it.
                index = 0;
                mP.getOpenData(index);
            }
        });
    }


    /**
     * Index of the page most recently requested, starting at 0; setData and loadFailed use it to
     * tell a refresh response from a load-more response.
     */
    int index = 0;

    @Override
    protected void initData() {
        mP.getOpenData(index);
    }

    @Override
    public void setP() {
        mP = new SampleShopP(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, which clears the view fields.
        unbinder.unbind();
    }

    /**
     * Total record count from the latest response; onLoadMore compares it against (index + 1) *
     * 20.
     */
    int count = 0;
    @Override
    public void setData(OpenRes openRes) {
        count = openRes.getRecordCount();
        // An index above 0 means this is a further page: its shops are appended and the footer is
        // closed. Otherwise the list is replaced and the header is closed. A null shop list adds
        // nothing but still ends the spinner.
        if (index > 0) {
            if (openRes.getShopList() != null) {
                shopList.addAll(openRes.getShopList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishLoadmore();
        } else {
            shopList.clear();
            if (openRes.getShopList() != null) {
                shopList.addAll(openRes.getShopList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishRefreshing();
        }
    }

    @Override
    public void loadFailed() {
        // A failed load-more takes its page back, so the next pull asks for it again.
        if (index > 0) {
            index--;
            twinkRefresh.finishLoadmore();
        } else {
            twinkRefresh.finishRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the super call because the fields need the inflated root view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.rv_sample)
    public void onViewClicked() {
    }
}
