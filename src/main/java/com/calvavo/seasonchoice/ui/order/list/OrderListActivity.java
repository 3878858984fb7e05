/*
 * Shows a paged, pull-to-refresh list of orders that can be narrowed by a status tab and by a
 * self-send filter, with per-order actions such as cancel, pay, confirm receipt, delete and buy
 * again. The presenter OrderListP fetches the pages. Its results come back through setData or
 * loadFailed, which either append to or replace ordersList and stop the matching spinner. The
 * fields index (page), status (tab) and count (total records) are shared by the tab clicks, the
 * refresh listener and those callbacks. selectTypeTitle always restarts at page 0, while load-more
 * raises index and loadMore asks for that page under the same tab. The self-send filter never
 * refetches; it only collapses rows while they are bound.
 */
package com.calvavo.seasonchoice.ui.order.list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.calvavo.seasonchoice.ui.PostBirdActivity;
import com.calvavo.seasonchoice.ui.mergesend.MergeSendActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.selfsend.detail.SelfSendDetailActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.DensityUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity<OrderListP> implements OrdersListContract.V {
    @BindView(R.id.iv_filter_order)
    ImageView ivFilterOrder;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.type_all)
    TextView typeAll;
    @BindView(R.id.type_pay)
    TextView typePay;
    @BindView(R.id.type_send)
    TextView typeSend;
    @BindView(R.id.type_complete)
    TextView typeComplete;
    @BindView(R.id.type_cancle)
    TextView typeCancle;
    @BindView(R.id.type_dealing)
    TextView typeDealing;
    /**
     * Backs the outer adapter and is changed in place by setData. Click handlers look up rows in
     * it by adapter position, so its order must match what the adapter shows.
     */
    List<OrderListRes.OrdersListBean> ordersList = new ArrayList<>();
    /**
     * Two-layout adapter over ordersList, built in initView and redrawn after each data change or
     * filter toggle.
     */
    CommonRecyclerAdapter<OrderListRes.OrdersListBean> adapter;
    /**
     * Zero-based number of the last requested page. selectTypeTitle resets it to 0, load-more
     * raises it, and loadFailed lowers it again when that page fails.
     */
    int index = 0;
    /**
     * Total record count from the latest response. It is checked against a page size of 20 to
     * decide whether load-more has another page.
     */
    int count = 0;
    /**
     * Selected tab, from 0 to 5 in the order all, pay, send, complete, cancel, dealing.
     * selectTypeTitle and loadMore turn it into a server status code.
     */
    int status = 0;
    /**
     * Kept in fields so the button lambdas made with each dialog can dismiss it, and so onDestroy
     * can dismiss whichever one is still open. Each new dialog replaces the previous reference.
     */
    AlertDialog cancleDialog, confirmDialog;
    /**
     * Read from the launching Intent in initData. It only picks the starting tab and filter.
     */
    int toStatus = 0;
    /**
     * Built once by showFilterWindow and reused every time the filter is opened again.
     */
    View ordersFilterView;
    PopupWindow ordersFilterWindow;
    /**
     * When true, binding collapses every row except regular-layout rows whose receive way is
     * self-send. ordersList itself keeps all rows, so count and paging still include the hidden
     * ones.
     */
    boolean isFilter = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_list;
    }


    /**
     * Wires the list and the refresh layout: pulling down reloads page 0 of the current tab, and
     * pulling up asks for the next page while count says one exists.
     */
    @Override
    public void initView() {
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        // The layout given here is only the default; onCreateViewHolder below inflates a layout
        // for each view type instead.
        adapter = new CommonRecyclerAdapter<OrderListRes.OrdersListBean>(this, R.layout.item_orders_list, ordersList) {

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder viewHolder = null;
                // Type 0 is a regular order, and tapping its row opens OrderDetailActivity with
                // the row's status and order code.
                if (viewType == 0) {
                    View view = LayoutInflater.from(OrderListActivity.this).inflate(R.layout.item_orders_list, parent, false);
                    viewHolder = new ViewHolder(OrderListActivity.this, view);
                    final ViewHolder finalViewHolder = viewHolder;
                    viewHolder.itemView.setOnClickListener((v) -> {
                        // The position is read when the click happens rather than when the holder
                        // is created, because one holder is reused for many rows.
                        int position = finalViewHolder.getLayoutPosition();
                        Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                        intent.putExtra("status", ordersList.get(position).getStatus());
                        intent.putExtra("soCode", ordersList.get(position).getSoCode());
                        ActivityUtils.startActivity(OrderListActivity.this, intent);
                    });
                } else if (viewType == 1) {
                    View view = LayoutInflater.from(OrderListActivity.this).inflate(R.layout.item_send_order_list, parent, false);
                    viewHolder = new ViewHolder(OrderListActivity.this, view);
                    final ViewHolder finalViewHolder = viewHolder;
                    viewHolder.itemView.setOnClickListener((v) -> {
                        int position = finalViewHolder.getLayoutPosition();
                        Intent intent = new Intent(OrderListActivity.this, SelfSendDetailActivity.class);
                        intent.putExtra("status", ordersList.get(position).getStatus());
                        intent.putExtra("soCode", ordersList.get(position).getSoCode());
                        ActivityUtils.startActivity(OrderListActivity.this, intent);
                    });
                }
                // Only types 0 and 1 are handled, and those are the only values getItemViewType
                // returns.
                return viewHolder;
            }

            @Override
            public int getItemViewType(int position) {
                // At least one scratch entry selects the merged layout (type 1); a scratch count
                // of 0 or less selects the regular layout (type 0).
                return ordersList.get(position).getScratchCount() > 0 ? 1 : 0;
            }

            @Override
            protected void convert(ViewHolder holder, OrderListRes.OrdersListBean ordersListBean, int position) {
                // Each bind sets the visibility, text and listeners of the buttons for its own
                // status. A recycled holder still carries whatever the previous row set on it.
                if (getItemViewType(position) == 0) {
                    holder.setText(R.id.order_id, "订单号：" + ordersListBean.getSoCode());
                    holder.setViewVisible(R.id.type_self_send, "自主发货".equals(ordersListBean.getReceiveWay()));
                    // More than one item shows a horizontal thumbnail strip. Exactly one item
                    // shows its picture, name and first attribute. An empty or null inventory list
                    // leaves both blocks as they were.
                    if (ordersListBean.getInventoryList() != null && ordersListBean.getInventoryList().size() > 1) {
                        holder.setViewVisible(R.id.rl_single, false);
                        holder.setViewVisible(R.id.ll_rv, true);
                        RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_preview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(OrderListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        List<String> strings = new ArrayList<>();
                        for (OrderListRes.OrdersListBean.InventoryListBean inventoryListBean : ordersListBean.getInventoryList()) {
                            strings.add(inventoryListBean.getCThumPicture());
                        }
                        // A new thumbnail adapter is built from the item pictures on every bind of
                        // this row.
                        CommonRecyclerAdapter<String> stringCommonRecyclerAdapter = new CommonRecyclerAdapter<String>(OrderListActivity.this, R.layout.item_preview, strings) {
                            @Override
                            protected void convert(ViewHolder holder, String url, int position) {
                                holder.setImageURI(R.id.iv_preview, url);
                            }
                        };
                        // Tapping a thumbnail opens the same detail screen as tapping the row,
                        // using the position given to this convert call.
                        stringCommonRecyclerAdapter.setOnRecyclerViewItemClickListener((view, position1) -> {

                            Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                            intent.putExtra("status", ordersList.get(position).getStatus());
                            intent.putExtra("soCode", ordersList.get(position).getSoCode());
                            ActivityUtils.startActivity(OrderListActivity.this, intent);
                        });
                        recyclerView.setAdapter(stringCommonRecyclerAdapter);
                    } else if (ordersListBean.getInventoryList() != null && ordersListBean.getInventoryList().size() == 1) {
                        holder.setViewVisible(R.id.rl_single, true);
                        holder.setViewVisible(R.id.ll_rv, false);
                        holder.setImageURI(R.id.iv_goods, ordersListBean.getInventoryList().get(0).getCThumPicture());
                        holder.setText(R.id.goos_name, ordersListBean.getInventoryList().get(0).getCInvName());
                        // Only the first attribute of the single item is shown, and none when it
                        // has no attributes.
                        List<String> attrs = ordersListBean.getInventoryList().get(0).getCAttrs();
                        holder.setText(R.id.goos_taste, "规格：" + (attrs == null || attrs.isEmpty() ? "" : attrs.get(0)));
                    }
                    // Status codes are strings: 2 awaiting payment, 3 awaiting shipment, 4
                    // awaiting receipt, 5 completed, 6 cancelled, 7 processing. Any other code
                    // matches no case, so the buttons keep whatever state the holder last had.
                    switch (ordersListBean.getStatus()) {
                        case "2":
                            // An order paid by company transfer shows only the cancel button.
                            // Every other pay way also shows the pay button.
                            if ("公司转账".equals(ordersListBean.getPayWay())) {
                                holder.setViewVisible(R.id.operate1, false);
                                holder.setViewVisible(R.id.operate0, true);
                                holder.setText(R.id.type_name, "待付款");
                                holder.setText(R.id.operate0, "取消订单");
                                holder.setOnClickListener(R.id.operate0, (v) -> {
                                    // The dialog is stored in cancleDialog before it is shown, and
                                    // the button lambdas read that field when tapped. Confirming
                                    // passes the order code to the presenter, and cancleSuccess
                                    // then reloads the tab.
                                    cancleDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.cancleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                    cancleDialog.show();
                                });
                                // Removes any pay listener an earlier row left on the now-hidden
                                // button.
                                holder.setOnClickListener(R.id.operate1, null);
                            } else {
                                holder.setViewVisible(R.id.operate1, true);
                                holder.setViewVisible(R.id.operate0, true);
                                holder.setText(R.id.type_name, "待付款");
                                holder.setText(R.id.operate0, "取消订单");
                                holder.setText(R.id.operate1, "去支付");
                                holder.setOnClickListener(R.id.operate0, (v) -> {
                                    cancleDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.cancleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                    cancleDialog.show();
                                });
                                holder.setOnClickListener(R.id.operate1, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OrderListActivity.this, ThirdPayTypeActivity.class);
                                        // ThirdPayTypeActivity receives the payable amount, a
                                        // global flag of 0 and the order code. It is started
                                        // directly rather than through ActivityUtils.
                                        intent.putExtra("amount", ordersListBean.getPayAmount());
                                        intent.putExtra("global", 0);
                                        intent.putExtra("soCode", ordersListBean.getSoCode());
                                        startActivity(intent);

                                    }
                                });
                            }
                            break;
                        case "3":
                            // Only self-send orders get a ship button. It opens MergeSendActivity
                            // with no extras.
                            if ("自主发货".equals(ordersListBean.getReceiveWay())) {
                                holder.setViewVisible(R.id.operate0, true);
                                holder.setViewVisible(R.id.operate1, false);
                                // Both listeners are cleared before the ship listener is set, so
                                // no handler from an earlier row stays on the hidden operate1.
                                holder.setOnClickListener(R.id.operate0, null);
                                holder.setOnClickListener(R.id.operate1, null);
                                holder.setText(R.id.type_name, "待发货");
                                holder.setText(R.id.operate0, "去发货");
                                holder.setOnClickListener(R.id.operate0, (v) -> {
                                    Intent intent = new Intent(OrderListActivity.this, MergeSendActivity.class);
                                    OrderListActivity.this.startActivity(intent);
                                });
                            } else {
                                // A non-self-send order awaiting shipment shows only its status
                                // title and no buttons.
                                holder.setViewVisible(R.id.operate0, false);
                                holder.setViewVisible(R.id.operate1, false);
                                holder.setOnClickListener(R.id.operate0, null);
                                holder.setOnClickListener(R.id.operate1, null);
                                holder.setText(R.id.type_name, "待发货");
                            }
                            break;
                        case "4":
                            holder.setViewVisible(R.id.operate0, false);
                            // Inside this case the status is always 4, so the confirm-receipt
                            // button shows and the title reads awaiting receipt. operate0 stays
                            // hidden even though its text and tracking listener are set below.
                            holder.setViewVisible(R.id.operate1, ordersListBean.getStatus().equals("4"));
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, ordersListBean.getStatus().equals("4") ? "待收货" : "待发货");
                            holder.setText(R.id.operate0, "查看物流");
                            holder.setText(R.id.operate1, "确认收货");
                            // Confirm receipt asks first and then passes the order code to the
                            // presenter; confirmSuccess reloads page 0 of the current tab.
                            holder.setOnClickListener(R.id.operate1, (v) -> {
                                confirmDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认收货").setPositiveButton("是", (dialog, which) -> {
                                    confirmDialog.dismiss();
                                    mP.confirmOrder(ordersListBean.getSoCode());
                                }).setNegativeButton("否", (dialog, which) -> confirmDialog.dismiss()).create();
                                confirmDialog.show();
                            });
                            holder.setOnClickListener(R.id.operate0, (v) -> {
                                // PostBirdActivity receives the order's express code under the key
                                // expNo.
                                Intent intent = new Intent(OrderListActivity.this, PostBirdActivity.class);
                                intent.putExtra("expNo", ordersListBean.getExpressCode());
                                startActivity(intent);
                            });
                            break;
                        case "5":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, "已完成");
                            // A completed regular order offers only buy again.
                            holder.setViewVisible(R.id.operate1, true);
                            holder.setViewVisible(R.id.operate0, false);
                            holder.setText(R.id.operate1, "再次购买");
                            holder.setOnClickListener(R.id.operate1, (v) -> {
                                // Buy again opens CommitOrdersActivity with only the order code,
                                // for both completed and cancelled orders.
                                Intent intent = new Intent(OrderListActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderListActivity.this, intent);
                            });
                            break;
                        case "6":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setViewVisible(R.id.operate1, true);
                            holder.setViewVisible(R.id.operate0, true);
                            holder.setText(R.id.type_name, "已取消");
                            // A cancelled order offers delete and buy again.
                            holder.setText(R.id.operate0, "删除订单");
                            holder.setText(R.id.operate1, "再次购买");
                            holder.setOnClickListener(R.id.operate1, (v) -> {
                                Intent intent = new Intent(OrderListActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderListActivity.this, intent);
                            });
                            holder.setOnClickListener(R.id.operate0, (v) -> {
                                // Delete reuses the cancleDialog field. On confirmation it asks
                                // the presenter to delete the order, and deleSuccess reloads the
                                // tab.
                                cancleDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认删除订单").setPositiveButton("是", (dialog, which) -> {
                                    cancleDialog.dismiss();
                                    mP.deleOrder(ordersListBean.getSoCode());
                                }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                cancleDialog.show();
                            });
                            break;
                        case "7":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setViewVisible(R.id.operate1, true);
                            holder.setViewVisible(R.id.operate0, false);
                            // A processing regular order shows its title and a buy-again button
                            // only.
                            holder.setText(R.id.type_name, "处理中");
                            holder.setText(R.id.operate1, "再次购买");
                            holder.setOnClickListener(R.id.operate1, (v) -> {
                                Intent intent = new Intent(OrderListActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderListActivity.this, intent);
                            });
                            break;
                    }
                    // The goods count is the size of the inventory list; a null list counts 0.
                    holder.setText(R.id.total_count, "共" + (ordersListBean.getInventoryList() == null ? 0 : ordersListBean.getInventoryList().size()) + "件商品");
                    // The regular layout shows payAmount as it is, while the merged layout puts a
                    // currency sign in front.
                    holder.setText(R.id.total_price, ordersListBean.getPayAmount());
                    // Hidden rows get GONE and a size of 0 by 0 so they take no space. Visible
                    // rows must set WRAP_CONTENT and MATCH_PARENT again because a recycled holder
                    // may still have the collapsed size. For example, with the filter on, a
                    // self-send regular row shows and any other regular row collapses.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (isFilter && "自主发货".equals(ordersListBean.getReceiveWay())) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        holder.itemView.setVisibility(View.VISIBLE);
                    } else if (isFilter) {
                        holder.itemView.setVisibility(View.GONE);
                        layoutParams.height = 0;
                        layoutParams.width = 0;
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                    // Setting the params again makes the row lay itself out with the new size.
                    holder.itemView.setLayoutParams(layoutParams);
                } else if (getItemViewType(position) == 1) {
                    // The merged layout shows the self-send badge under the same receive-way test
                    // as the regular layout.
                    holder.setViewVisible(R.id.type_self_send, "自主发货".equals(ordersListBean.getReceiveWay()));
                    holder.setText(R.id.order_no, "订单号：" + ordersListBean.getSoCode());
                    // The count shown is the number of scratch entries, so three entries read as
                    // 3.
                    holder.setText(R.id.goods_count, String.format("共%d张订单 合计：", ordersListBean.getScratchList().size()));
                    holder.setText(R.id.goods_price, "￥" + ordersListBean.getPayAmount());
                    RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_send_orders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OrderListActivity.this));
                    // The nested adapter lists the scratch entries. Its convert builds a thumbnail
                    // strip for each entry from that entry's inventory pictures.
                    CommonRecyclerAdapter<OrderListRes.OrdersListBean.ScratchListBean> scratchListBeanCommonRecyclerAdapter = new CommonRecyclerAdapter<OrderListRes.OrdersListBean.ScratchListBean>(OrderListActivity.this, R.layout.item_rv_send_order, ordersListBean.getScratchList()) {
                        @Override
                        protected void convert(ViewHolder holder, OrderListRes.OrdersListBean.ScratchListBean scratchListBean, int position2) {
                            List<String> strings = new ArrayList<>();
                            // The entry's inventory list is read straight from the field. A new
                            // preview adapter is made each time an entry is bound.
                            for (OrderListRes.OrdersListBean.InventoryListBean inventoryListBean : scratchListBean.inventoryList) {
                                strings.add(inventoryListBean.getCThumPicture());
                            }
                            RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_preview);
                            recyclerView.setLayoutManager(new LinearLayoutManager(OrderListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            CommonRecyclerAdapter<String> stringCommonRecyclerAdapter = new CommonRecyclerAdapter<String>(OrderListActivity.this, R.layout.item_sned_preview, strings) {
                                @Override
                                protected void convert(ViewHolder holder, String url, int position) {
                                    holder.setImageURI(R.id.iv_preview, url);
                                }
                            };
                            // The thumbnail tap and the entry tap below both open
                            // SelfSendDetailActivity for the outer order at this outer convert's
                            // position, not for the tapped entry.
                            stringCommonRecyclerAdapter.setOnRecyclerViewItemClickListener((view, position1) -> {
                                Intent intent = new Intent(OrderListActivity.this, SelfSendDetailActivity.class);
                                intent.putExtra("status", ordersList.get(position).getStatus());
                                intent.putExtra("soCode", ordersList.get(position).getSoCode());
                                ActivityUtils.startActivity(OrderListActivity.this, intent);
                            });
                            recyclerView.setAdapter(stringCommonRecyclerAdapter);
                        }
                    };
                    scratchListBeanCommonRecyclerAdapter.setOnRecyclerViewItemClickListener((view, position1) -> {
                        Intent intent = new Intent(OrderListActivity.this, SelfSendDetailActivity.class);
                        intent.putExtra("status", ordersList.get(position).getStatus());
                        intent.putExtra("soCode", ordersList.get(position).getSoCode());
                        ActivityUtils.startActivity(OrderListActivity.this, intent);
                    });
                    recyclerView.setAdapter(scratchListBeanCommonRecyclerAdapter);
                    // Same status mapping as the regular layout, except that 3 and 4 share one
                    // branch, and completed and processing orders show no buttons.
                    switch (ordersListBean.getStatus()) {
                        case "2":
                            if ("公司转账".equals(ordersListBean.getPayWay())) {
                                holder.setViewVisible(R.id.operate1, false);
                                holder.setViewVisible(R.id.operate0, true);
                                holder.setText(R.id.type_name, "待付款");
                                holder.setText(R.id.operate0, "取消订单");
                                holder.setOnClickListener(R.id.operate0, (v) -> {
                                    cancleDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.cancleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                    cancleDialog.show();
                                });
                                holder.setOnClickListener(R.id.operate1, null);
                            } else {
                                holder.setViewVisible(R.id.operate1, true);
                                holder.setViewVisible(R.id.operate0, true);
                                holder.setText(R.id.type_name, "待付款");
                                holder.setText(R.id.operate0, "取消订单");
                                holder.setText(R.id.operate1, "去支付");
                                holder.setOnClickListener(R.id.operate0, (v) -> {
                                    cancleDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.cancleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                    cancleDialog.show();
                                });
                                holder.setOnClickListener(R.id.operate1, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OrderListActivity.this, ThirdPayTypeActivity.class);
                                        intent.putExtra("amount", ordersListBean.getPayAmount());
                                        intent.putExtra("global", 0);
                                        intent.putExtra("soCode", ordersListBean.getSoCode());
                                        startActivity(intent);

                                    }
                                });
                            }
                            break;
                        case "3":
                        // For 3 the receipt button is hidden and the title reads awaiting
                        // shipment. For 4 the button shows and the title reads awaiting receipt.
                        case "4":
                            holder.setViewVisible(R.id.operate0, false);
                            holder.setViewVisible(R.id.operate1, ordersListBean.getStatus().equals("4"));
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, ordersListBean.getStatus().equals("4") ? "待收货" : "待发货");
                            holder.setText(R.id.operate0, "查看物流");
                            holder.setText(R.id.operate1, "确认收货");
                            holder.setOnClickListener(R.id.operate1, (v) -> {
                                confirmDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认收货").setPositiveButton("是", (dialog, which) -> {
                                    confirmDialog.dismiss();
                                    mP.confirmOrder(ordersListBean.getSoCode());
                                }).setNegativeButton("否", (dialog, which) -> confirmDialog.dismiss()).create();
                                confirmDialog.show();
                            });
                            holder.setOnClickListener(R.id.operate0, (v) -> {
                                Intent intent = new Intent(OrderListActivity.this, PostBirdActivity.class);
                                intent.putExtra("expNo", ordersListBean.getExpressCode());
                                startActivity(intent);
                            });
                            break;
                        case "5":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, "已完成");
                            holder.setViewVisible(R.id.operate1, false);
                            holder.setViewVisible(R.id.operate0, false);
                            break;
                        case "6":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setViewVisible(R.id.operate1, true);
                            holder.setViewVisible(R.id.operate0, true);
                            holder.setText(R.id.type_name, "已取消");
                            holder.setText(R.id.operate0, "删除订单");
                            // Cancelled merged orders offer delete and buy again, the same as
                            // regular rows.
                            holder.setText(R.id.operate1, "再次购买");
                            holder.setOnClickListener(R.id.operate1, (v) -> {
                                Intent intent = new Intent(OrderListActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderListActivity.this, intent);
                            });
                            holder.setOnClickListener(R.id.operate0, (v) -> {
                                cancleDialog = new AlertDialog.Builder(OrderListActivity.this).setMessage("是否确认删除订单").setPositiveButton("是", (dialog, which) -> {
                                    cancleDialog.dismiss();
                                    mP.deleOrder(ordersListBean.getSoCode());
                                }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                cancleDialog.show();
                            });
                            break;
                        case "7":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setViewVisible(R.id.operate1, false);
                            holder.setViewVisible(R.id.operate0, false);
                            holder.setText(R.id.type_name, "处理中");
                            break;
                    }
                    // Under the filter every merged row collapses, because only regular rows are
                    // tested for self-send.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (!isFilter) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        holder.itemView.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                        layoutParams.height = 0;
                        layoutParams.width = 0;
                    }
                    holder.itemView.setLayoutParams(layoutParams);
                }

            }
        };
        // The outer adapter now draws from ordersList, which stays empty until the first setData.
        rvOrders.setAdapter(adapter);

        // Header and footer views for the pull-down and pull-up gestures of the refresh layout.
        twinkRefresh.setHeaderView(new SinaRefreshView(this));
        twinkRefresh.setBottomView(new BallPulseView(this));
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page size is taken as 20. With count 45: at index 0, 45 > 20, so page 1
                // loads; at index 1, 45 > 40, so page 2 loads; at index 2, 45 > 60 fails, a toast
                // shows and the footer closes.
                if (count > ((index + 1) * 20)) {
                    index++;
                    loadMore(status);
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    twinkRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // selectTypeTitle resets index to 0 and requests page 0 of the current tab.
                // setData then replaces the list and ends the refresh.
                selectTypeTitle(status);
            }
        });
    }

    @Override
    public void initData() {
        // toStatus comes from the launching Intent and defaults to 0. A value of 1 opens the
        // completed tab and 2 the awaiting-receipt tab, both with the self-send filter on. Any
        // other value leaves the tab highlights untouched, and the initial request asks for the
        // unfiltered list at the current page, which is 0 on first start.
        toStatus = getIntent().getIntExtra("toStatus", 0);
        Log.d("luck", "toStatus :" + toStatus);
        if (toStatus == 1) {
            // status is set as well, so later refreshes and load-more stay on the tab chosen here.
            status = 3;
            selectTypeTitle(3);
            isFilter = true;
        } else if (toStatus == 2) {
            status = 2;
            selectTypeTitle(2);
            isFilter = true;
        } else {
            // index is 0 on first start, so this asks for page 0 without a status filter, and
            // setData will take the replace branch.
            mP.getOrdersData(index);
        }
    }

    @Override
    public void setP() {
        // The presenter gets this activity as its view. Every request in this class goes through
        // mP.
        mP = new OrderListP(this);
    }

    @Override
    public void setData(OrderListRes orderListRes) {

        // count is refreshed from every response, appended pages included, so the next load-more
        // check uses the latest total.
        count = orderListRes.getRecordCount();
        // A page above 0 is appended to the current rows. Page 0 clears and replaces them. The
        // loading indicator is stopped whether or not a list comes back.
        if (index > 0) {
            if (orderListRes.getOrdersList() != null) {
                ordersList.addAll(orderListRes.getOrdersList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishLoadmore();
        } else {
            ordersList.clear();
            if (orderListRes.getOrdersList() != null) {
                ordersList.addAll(orderListRes.getOrdersList());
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

    /**
     * After a successful cancel, page 0 of the current tab is loaded again, so the order appears
     * with its new status or leaves the tab.
     */
    @Override
    public void cancleSuccess() {
        ToastUtils.showShort(this, "订单撤销成功");
        selectTypeTitle(status);
    }

    /**
     * After a successful delete, the current tab is reloaded from page 0.
     */
    @Override
    public void deleSuccess() {
        ToastUtils.showShort(this, "订单删除成功");
        selectTypeTitle(status);
    }

    /**
     * After a successful receipt confirmation, the current tab is reloaded from page 0.
     */
    @Override
    public void confirmSuccess() {
        ToastUtils.showShort(this, "确认收货成功");
        selectTypeTitle(status);
    }

    @OnClick({R.id.iv_search, R.id.icon_back, R.id.type_all, R.id.type_pay, R.id.type_send, R.id.type_cancle, R.id.type_complete, R.id.type_dealing, R.id.iv_filter_order})
    public void onViewClicked(View view) {
        // A tab click only stores the tab and starts the refresh animation. The refresh listener's
        // onRefresh then sends the request through selectTypeTitle, so each tab change goes
        // through the same path as a pull-down.
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.iv_search:
                ActivityUtils.startActivity(this, new Intent(this, OrderSearchActivity.class));
                break;
            case R.id.type_all:
                status = 0;
                twinkRefresh.startRefresh();
                break;
            case R.id.type_pay:
                status = 1;
                twinkRefresh.startRefresh();
                break;
            case R.id.type_send:
                status = 2;
                twinkRefresh.startRefresh();
                break;
            case R.id.type_complete:
                status = 3;
                twinkRefresh.startRefresh();
                break;
            case R.id.type_cancle:
                status = 4;
                twinkRefresh.startRefresh();
                break;
            case R.id.type_dealing:
                status = 5;
                twinkRefresh.startRefresh();
                break;
            case R.id.iv_filter_order:
                // The filter popup changes only how rows are bound; it sends no request.
                showFilterWindow();
                break;
        }
    }

    /**
     * Maps a tab number to a server status filter and always requests page 0. Tab 0 sends no
     * filter; tabs 1 to 5 send "2", "4", "5", "6" and "7". Tab 2 (type_send) asks for "4", not
     * "3". The parameter shadows the page field, which goes back to page 0 here.
     */
    private void selectTypeTitle(int index) {
        // Resetting the page field makes setData take the replace branch for the response that
        // answers this request.
        this.index = 0;
        // All six tabs turn grey first, then only the chosen one is highlighted. An index outside
        // 0 to 5 leaves every tab grey and sends no request.
        typeAll.setTextColor(Color.GRAY);
        typePay.setTextColor(Color.GRAY);
        typeSend.setTextColor(Color.GRAY);
        typeComplete.setTextColor(Color.GRAY);
        typeCancle.setTextColor(Color.GRAY);
        typeDealing.setTextColor(Color.GRAY);
        switch (index) {
            case 0:
                typeAll.setTextColor(Color.parseColor("#FB8586"));
                mP.getOrdersData(0);
                break;
            case 1:
                typePay.setTextColor(Color.parseColor("#FB8586"));
                mP.getOrdersData(0, "2");
                break;
            case 2:
                typeSend.setTextColor(Color.parseColor("#FB8586"));
                mP.getOrdersData(0, "4");
                break;
            case 3:
                typeComplete.setTextColor(Color.parseColor("#FB8586"));
                mP.getOrdersData(0, "5");
                break;
            case 4:
                typeCancle.setTextColor(Color.parseColor("#FB8586"));
                mP.getOrdersData(0, "6");
                break;
            case 5:
                typeDealing.setTextColor(Color.parseColor("#FB8586"));
                mP.getOrdersData(0, "7");
                break;
        }
    }

    /**
     * Maps a tab number to the same status codes that selectTypeTitle uses, for loading the page
     * in the page field.
     */
    private void loadMore(int status) {
        // A status outside 0 to 5 matches no case and sends no request.
        switch (status) {
            case 0:
                // onLoadMore has already raised index, so this asks for the next page of the
                // current tab.
                mP.getOrdersData(index);
                break;
            case 1:
                mP.getOrdersData(index, "2");
                break;
            case 2:
                mP.getOrdersData(index, "4");
                break;
            case 3:
                mP.getOrdersData(index, "5");
                break;
            case 4:
                mP.getOrdersData(index, "6");
                break;
            case 5:
                mP.getOrdersData(index, "7");
                break;
        }
    }

    /**
     * Opens a drop-down under the filter icon. Its two entries set isFilter to false or true and
     * redraw the list from the rows already loaded.
     */
    private void showFilterWindow() {
        if (ordersFilterWindow == null) {
            ordersFilterView = LayoutInflater.from(this).inflate(R.layout.window_filter_orders, null);
            // 120 dp is converted to pixels for the width, and the height follows the content.
            ordersFilterWindow = new PopupWindow(ordersFilterView, DensityUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
            ordersFilterView.findViewById(R.id.all_orders).setOnClickListener((v) -> {
                ordersFilterWindow.dismiss();
                isFilter = false;
                adapter.notifyDataSetChanged();
            });
            ordersFilterView.findViewById(R.id.sended_orders).setOnClickListener((v) -> {
                ordersFilterWindow.dismiss();
                isFilter = true;
                adapter.notifyDataSetChanged();
            });
            // Being focusable and outside-touchable, with a background drawable set, lets a touch
            // outside the popup dismiss it.
            ordersFilterWindow.setFocusable(true);
            ordersFilterWindow.setOutsideTouchable(true);// 设置允许在外点击消失
            ordersFilterWindow.setBackgroundDrawable(new ColorDrawable());
            // However the popup is dismissed, full window opacity comes back.
            ordersFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        ordersFilterWindow.showAsDropDown(ivFilterOrder);
        // Dims the activity while the popup is open. The dismiss listener undoes this.
        backgroundAlpha(0.5f);

    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the filter popup is open, 1 after it
     * closes. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any confirmation dialog still open is dismissed and released, so no dialog window
        // outlives the activity.
        if (cancleDialog != null) {
            cancleDialog.dismiss();
            cancleDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
}
