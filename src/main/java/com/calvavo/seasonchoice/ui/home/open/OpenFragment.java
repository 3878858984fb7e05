/*
 * Shows a paged list of shops with pull-to-refresh and load-more. Pulls and the first load go to
 * OpenP.getOpenData with a page index. OpenP answers through setData or loadFailed. Those
 * callbacks read the shared index to decide whether to replace or append the list, so index must
 * already hold the requested page when a response arrives. Tapping a row opens ShopDetailActivity
 * with that row's shop code.
 */
package com.calvavo.seasonchoice.ui.home.open;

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
import com.calvavo.seasonchoice.ui.openshop.OpenShopActivity;
import com.calvavo.seasonchoice.ui.openshop.ShopDetailActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenFragment extends BaseFragment<OpenP> implements OpenContract.V {

    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    /**
     * This list is the adapter's backing list, so setData changes it in place and then notifies
     * the adapter instead of replacing it.
     */
    private List<OpenRes.ShopListBean> shopList= new ArrayList<>();

    Unbinder unbinder;
    CommonRecyclerAdapter<OpenRes.ShopListBean> adapter;

    /**
     * Zero-based number of the last page requested. Pages hold 10 records, the size OpenP asks
     * for.
     */
    int index=0;
    /**
     * Total record count from the latest response. It is 0 until the first response arrives.
     */
    int count=0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_open;
    }

    @Override
    protected void initViews(View view) {
        // Turning off nested scrolling lets the refresh layout handle the scroll gestures.
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new CommonRecyclerAdapter<OpenRes.ShopListBean>(getContext(),R.layout.item_shop_list,shopList) {
            @Override
            protected void convert(ViewHolder holder, OpenRes.ShopListBean shopListBean, int position) {
                holder.setImageURI(R.id.iv_shop,shopListBean.getCCover());
                holder.setText(R.id.tv_info,shopListBean.getShopName()+"     编号："+shopListBean.getShopCode());
            }

        };
        // The position indexes straight into shopList, the same list the adapter draws from.
        adapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
            Intent intent=new Intent(getContext(), ShopDetailActivity.class);
            intent.putExtra("shopCode",shopList.get(position).getShopCode());
            startActivity(intent);
        });
        rvShop.setAdapter(adapter);
        twinkRefresh.setHeaderView(new SinaRefreshView(getContext()));
        twinkRefresh.setBottomView(new BallPulseView(getContext()));
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The next page is requested only if records remain past the loaded pages. Example
                // with count=25: at index 0, 25>10 so page 1 is requested; at index 1, 25>20 so
                // page 2 is requested; at index 2, 25>30 fails, so a toast shows and the spinner
                // stops.
                if(count>(index+1)*10){
                    index++;
                    mP.getOpenData(index);
                }else {
                    ToastUtils.showShort(getContext(),"我是有底线的！");
                    twinkRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page 0 makes setData replace the list instead of appending to it.
                index=0;
                mP.getOpenData(index);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with the first page, since index starts at 0.
        mP.getOpenData(index);
    }

    @Override
    public void setP() {
        // OpenP gets this fragment as its view, so its callbacks arrive here.
        mP = new OpenP(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class inflates the root makes the @BindView fields usable in
        // initViews. Unbinding in onDestroyView releases them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_open)
    public void onViewClicked() {
        ActivityUtils.startActivity(getContext(),new Intent(getContext(),OpenShopActivity.class));
    }

    @Override
    public void setData(OpenRes openRes) {
        // Updated on every response, so the load-more check always uses the latest total.
        count=openRes.getRecordCount();
        // A positive index means the response is a load-more page. Its rows are appended, and only
        // the load-more spinner is stopped.
        if(index>0){
            if(openRes.getShopList()!=null){
                shopList.addAll(openRes.getShopList());
                adapter.notifyDataSetChanged();
            }
            twinkRefresh.finishLoadmore();
        }else {
            // For page 0 the list is cleared even when the response has no shop list, which leaves
            // the list empty.
            shopList.clear();
            if(openRes.getShopList()!=null){
                shopList.addAll(openRes.getShopList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishRefreshing();
        }
    }

    @Override
    public void loadFailed() {
        // A failed load-more page is asked for again on the next push; a failed refresh ends its
        // spinner.
        if(index>0){
            index--;
            twinkRefresh.finishLoadmore();
        } else {
            twinkRefresh.finishRefreshing();
        }
    }
}
