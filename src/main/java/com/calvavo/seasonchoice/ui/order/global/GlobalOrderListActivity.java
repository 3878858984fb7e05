/*
 * Shows the user's global orders as a paged RecyclerView with pull-to-refresh and load-more,
 * driving a GlobalListP and receiving its results through the GlobalListContract.V callbacks. The
 * fields index and count hold the paging state: index is the zero-based page last requested and
 * count is the server's total. setData and loadFailed read index to decide between replacing and
 * appending. Each row's buttons depend on its status string and call the presenter's cancel,
 * delete or confirm method after a yes/no dialog. Every successful action resets index to 0 and
 * reloads page 0.
 */
package com.calvavo.seasonchoice.ui.order.global;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.PostBirdActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.global.bean.GlobalListRes;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GlobalOrderListActivity extends BaseActivity<GlobalListP> implements GlobalListContract.V {

    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    CommonRecyclerAdapter<GlobalListRes.OrdersListBean> adapter;
    /**
     * Zero-based page number of the most recent list request; it is set before each request so the
     * callbacks know which page answered.
     */
    int index = 0;
    /**
     * Total record count reported by the server, refreshed on every successful page; load-more
     * compares it against pages times 20.
     */
    int count = 0;
    /**
     * setData only mutates this instance in place, and the item click listener indexes into it by
     * adapter position.
     */
    List<GlobalListRes.OrdersListBean> ordersList = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it; the delete dialog reuses
     * this field too.
     */
    AlertDialog cancleDialog;
    AlertDialog confirmDialog;
    @Override
    public int getContentLayout() {
        return R.layout.activity_global_order_list;
    }

    @Override
    public void initView() {
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<GlobalListRes.OrdersListBean>(this, R.layout.item_global_list, ordersList) {
            @Override
            protected void convert(ViewHolder holder, GlobalListRes.OrdersListBean ordersListBean, int position) {

                // Holders are recycled, so each status branch sets visibility, text and listeners
                // for both buttons rather than relying on the previous row's state.
                holder.setText(R.id.order_id,"订单号：" +ordersListBean.getSoCode());
                switch (ordersListBean.getStatus()){
                    case "2"://待付款
                        holder.setText(R.id.type_name,"待付款");
                        // Company-transfer orders awaiting payment get only the cancel button,
                        // because there is nothing to pay in-app.
                        if ("公司转账".equals(ordersListBean.getPayWay())){
                            holder.setViewVisible(R.id.operate1,false);
                            holder.setViewVisible(R.id.operate0,true);
                            holder.setText(R.id.operate0,"取消订单");
                            holder.setOnClickListener(R.id.operate0, v -> {
                                cancleDialog = new AlertDialog.Builder(GlobalOrderListActivity.this)
                                        .setMessage("是否确认撤销订单")
                                        .setPositiveButton("是", (dialog, which) -> {
                                            cancleDialog.dismiss();
                                            mP.cancleOrder(ordersListBean.getSoCode());
                                        }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                cancleDialog.show();
                            });
                            // Clearing the hidden button's listener keeps a recycled holder from
                            // carrying a pay action from another row.
                            holder.setOnClickListener(R.id.operate1, null);
                            // Leaves the switch here so the two-button listener setup below is
                            // skipped for this pay way.
                            break;
                        } else {
                            holder.setViewVisible(R.id.operate1,true);
                            holder.setViewVisible(R.id.operate0,true);
                            holder.setText(R.id.operate0,"取消订单");
                            holder.setText(R.id.operate1,"去支付");
                        }
                        // The dialog is rebuilt on every tap and captures this row's order, so the
                        // cancel goes to the tapped soCode.
                        holder.setOnClickListener(R.id.operate0, v -> {
                            cancleDialog = new AlertDialog.Builder(GlobalOrderListActivity.this)
                                    .setMessage("是否确认撤销订单")
                                    .setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.cancleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                            cancleDialog.show();
                        });
                        holder.setOnClickListener(R.id.operate1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GlobalOrderListActivity.this, ThirdPayTypeActivity.class);
                                // Passes the amount, soCode and global=1 to the payment screen,
                                // the same global flag the detail screen receives.
                                intent.putExtra("amount",ordersListBean.getPayAmount());
                                intent.putExtra("global",1);
                                intent.putExtra("soCode",ordersListBean.getSoCode());
                                startActivity(intent);
                            }
                        });
                        break;
                    case "3"://待发货
                    case "4"://待收货
                        // Statuses 3 and 4 share one binding; only status 4 shows the confirm
                        // button, and the logistics button stays hidden in both.
                        holder.setText(R.id.type_name,ordersListBean.getStatus().equals("3")?"待发货":"待收货");
                        holder.setViewVisible(R.id.operate0, false);
                        holder.setViewVisible(R.id.operate1, ordersListBean.getStatus().equals("4"));
                        holder.setOnClickListener(R.id.operate0, null);
                        holder.setOnClickListener(R.id.operate1, null);
                        holder.setText(R.id.operate0, "查看物流");
                        holder.setText(R.id.operate1, "确认收货");
                        holder.setOnClickListener(R.id.operate1, v -> {
                            confirmDialog = new AlertDialog.Builder(GlobalOrderListActivity.this)
                                    .setMessage("是否确认收货")
                                    .setPositiveButton("是", (dialog, which) -> {
                                        confirmDialog.dismiss();
                                        mP.confirmOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> confirmDialog.dismiss()).create();
                            confirmDialog.show();
                        });
                        // Passes the row's express code as expNo to PostBirdActivity.
                        holder.setOnClickListener(R.id.operate0, v -> {
                            Intent intent = new Intent(GlobalOrderListActivity.this, PostBirdActivity.class);
                            intent.putExtra("expNo",ordersListBean.getExpressCode());
                            startActivity(intent);
                        });
                        break;
                    case "5"://已完成
                        // Completed orders have no actions, so both buttons are hidden and their
                        // listeners cleared.
                        holder.setOnClickListener(R.id.operate0, null);
                        holder.setOnClickListener(R.id.operate1, null);
                        holder.setViewVisible(R.id.operate1,false);
                        holder.setViewVisible(R.id.operate0,false);
                        holder.setText(R.id.type_name,"已完成");
                        break;
                    case "6":
                        holder.setText(R.id.type_name,"已取消");
                        holder.setOnClickListener(R.id.operate0, null);
                        holder.setOnClickListener(R.id.operate1, null);
                        holder.setViewVisible(R.id.operate1,false);
                        holder.setViewVisible(R.id.operate0,true);
                        holder.setText(R.id.operate0,"删除订单");
                        // Delete asks for confirmation through the same dialog field as cancel;
                        // only one of them can be open at a time.
                        holder.setOnClickListener(R.id.operate0, v -> {
                            cancleDialog = new AlertDialog.Builder(GlobalOrderListActivity.this)
                                    .setMessage("是否确认删除订单")
                                    .setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.deleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                            cancleDialog.show();
                        });
                        break;
                    case "7":
                        // Status 7 shows a processing label with no actions.
                        holder.setOnClickListener(R.id.operate0, null);
                        holder.setOnClickListener(R.id.operate1, null);
                        holder.setViewVisible(R.id.operate1,false);
                        holder.setViewVisible(R.id.operate0,false);
                        holder.setText(R.id.type_name,"处理中");
                        break;
                }
                // Image, name, quantity and amount are bound after the switch, so they appear the
                // same whatever the status.
                holder.setImageURI(R.id.iv_goods,ordersListBean.getCPicture());
                holder.setText(R.id.goods_name,ordersListBean.getGbName());
                holder.setText(R.id.goods_count,"x" +ordersListBean.getIQuantity());
                holder.setText(R.id.total_price,ordersListBean.getPayAmount());
            }
        };
        // Opens the detail screen with soCode, global=1 and the status string of the tapped row,
        // read from ordersList at that position.
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(GlobalOrderListActivity.this, OrderDetailActivity.class);
            intent.putExtra("soCode", ordersList.get(position).getSoCode());
            intent.putExtra("global",1);
            intent.putExtra("status", ordersList.get(position).getStatus());
            ActivityUtils.startActivity(GlobalOrderListActivity.this, intent);
        });
        rvOrders.setAdapter(adapter);

        twinkRefresh.setHeaderView(new SinaRefreshView(this));
        twinkRefresh.setBottomView(new BallPulseView(this));
        twinkRefresh.setOnRefreshListener( new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: count 45 with index 0 gives 45 > 20, so page 1 is requested; at index
                // 1, 45 > 40 requests page 2; at index 2, 45 > 60 fails and shows the end-of-list
                // toast. With count exactly 40, index 1 stops, since pages 0 and 1 already hold
                // all 40 records.
                if (count > (index + 1) * 20) {
                    // index is raised before the request so setData sees a value above 0 and
                    // appends.
                    index++;
                    mP.getGlobalOrderList(index);
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    // The spinner must be closed here because no request will answer it.
                    twinkRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before the request so the reply takes setData's replace path.
                index = 0;
                mP.getGlobalOrderList(index);
            }
        });
    }

    @Override
    public void initData() {
        // First load uses index 0, so the initial page replaces the empty list.
        mP.getGlobalOrderList(index);
    }

    @Override
    public void setP() {
        mP = new GlobalListP(this);
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Relies on index still holding the page just requested: above 0 appends, 0 replaces. A null
     * list adds nothing, and on page 0 it leaves the list cleared.
     */
    @Override
    public void setData(GlobalListRes data) {
        // count is taken even when the order list is null, so load-more stays bounded by the
        // latest total.
        count = data.getRecordCount();
        if (index > 0) {
            if (data.getOrdersList() != null) {
                ordersList.addAll(data.getOrdersList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishLoadmore();
        } else {
            ordersList.clear();
            if (data.getOrdersList() != null) {
                ordersList.addAll(data.getOrdersList());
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
            // Example: page 2 fails, index drops from 2 to 1, and the next load-more tests count >
            // 40 and asks for page 2 again.
            index--;
            twinkRefresh.finishLoadmore();
        } else {
            twinkRefresh.finishRefreshing();
        }
    }

    @Override
    public void cancleSuccess() {
        ToastUtils.showShort(this, "订单撤销成功");
        // Reloading from page 0 replaces the whole list, so rows loaded by load-more are dropped
        // and must be paged in again.
        index = 0;
        mP.getGlobalOrderList(index);
    }

    @Override
    public void deleSuccess() {
        ToastUtils.showShort(this, "订单删除成功");

        // The deleted order disappears because page 0 is fetched afresh and replaces the list.
        index = 0;
        mP.getGlobalOrderList(index);
    }

    @Override
    public void confirmSuccess() {
        ToastUtils.showShort(this, "确认收货成功");

        // The reload shows the confirmed order under its new status.
        index = 0;
        mP.getGlobalOrderList(index);
    }
}
