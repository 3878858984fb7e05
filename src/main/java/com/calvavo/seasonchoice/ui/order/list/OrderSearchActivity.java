/*
 * Provides a screen where a user types an order search term and sees the matching orders in a
 * list, with per-order action buttons. A search from the keyboard action or the search button goes
 * to the presenter mP. Results come back through setData, which refills ordersList and refreshes
 * the adapter. Each row is drawn with one of two layouts, chosen by scratch count, and its buttons
 * are set from the order status. The buttons open other screens or, after a confirmation dialog,
 * call cancel, delete or confirm on mP.
 */
package com.calvavo.seasonchoice.ui.order.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.PostBirdActivity;
import com.calvavo.seasonchoice.ui.mergesend.MergeSendActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes.OrdersListBean;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.ui.selfsend.detail.SelfSendDetailActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of the order-list contract: mP must exist (see setP) before any search or
 * dialog action runs, since every one of them calls into it.
 */
public class OrderSearchActivity extends BaseActivity<OrderListP> implements OrdersListContract.V {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    /**
     * Rows are built from this list, and every click handler in initView reads
     * ordersList.get(position), so setData refills it in place rather than assigning a new list.
     */
    List<OrdersListBean> ordersList = new ArrayList<>();
    CommonRecyclerAdapter<OrdersListBean> adapter;
    /**
     * The button lambdas inside each dialog dismiss through this field, so the field is assigned
     * before show(); a later tap replaces it with the newer dialog. It is shared by the cancel and
     * delete prompts.
     */
    AlertDialog cancleDialog;
    /**
     * Held so onDestroy can dismiss a confirm-receipt prompt that is still open.
     */
    AlertDialog confirmDialog;

    @Override
    public int getContentLayout() {
        // Layout inflated for this screen; it must contain et_search, rv_search, icon_back and
        // search for the bindings and click handler to resolve.
        return R.layout.activity_order_search;
    }

    @Override
    public void initView() {
        // Lets the soft keyboard's search key start a search, following the same steps as the
        // search button in onViewClicked.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 如果actionId是搜索的id，则进行下一步的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The empty check is on the untrimmed text, so a query of only spaces passes
                    // here and reaches the presenter as an empty string after trim().
                    if (etSearch.getText().toString().isEmpty()) {
                        ToastUtils.showShort(OrderSearchActivity.this, "搜索信息不能为空");
                        // Every path returns false, so the event is never marked consumed by this
                        // listener.
                        return false;
                    }
                    mP.searchOrdersData(etSearch.getText().toString().trim());
                    // The keyboard is hidden only after the search request is handed to the
                    // presenter; getCurrentFocus() supplies the window token.
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Row adapter with two view types: 0 for a plain order and 1 for an order with scratch
        // entries, both bound in convert below.
        adapter= new CommonRecyclerAdapter<OrdersListBean>(this, R.layout.item_orders_list, ordersList) {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder viewHolder = null;
                // getItemViewType only returns 0 or 1, so one of these two branches always creates
                // the holder.
                if (viewType == 0) {
                    View view = LayoutInflater.from(OrderSearchActivity.this).inflate(R.layout.item_orders_list, parent, false);
                    viewHolder = new ViewHolder(OrderSearchActivity.this, view);
                    // A local copy of the holder is captured so the click lambda can read it at
                    // click time.
                    ViewHolder holder = viewHolder;
                    viewHolder.itemView.setOnClickListener(v -> {
                        // getLayoutPosition is read when the row is tapped, not when it was
                        // created, so a recycled holder opens the order it currently shows.
                        int position = holder.getLayoutPosition();
                        Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
                        intent.putExtra("status", ordersList.get(position).getStatus());
                        intent.putExtra("soCode", ordersList.get(position).getSoCode());
                        ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                    });
                } else if (viewType == 1) {
                    // Rows with scratch entries use the send-order layout and open the self-send
                    // detail screen instead of the order detail screen.
                    View view = LayoutInflater.from(OrderSearchActivity.this).inflate(R.layout.item_send_order_list, parent, false);
                    viewHolder = new ViewHolder(OrderSearchActivity.this, view);
                    ViewHolder holder = viewHolder;
                    viewHolder.itemView.setOnClickListener(v -> {
                        int position = holder.getLayoutPosition();
                        Intent intent = new Intent(OrderSearchActivity.this, SelfSendDetailActivity.class);
                        intent.putExtra("status", ordersList.get(position).getStatus());
                        intent.putExtra("soCode", ordersList.get(position).getSoCode());
                        ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                    });
                }
                return viewHolder;
            }

            @Override
            public int getItemViewType(int position) {
                // Chooses the layout from scratch count; for example, a count of 3 gives type 1
                // and a count of 0 gives type 0.
                return ordersList.get(position).getScratchCount() > 0 ? 1 : 0;
            }

            @Override
            protected void convert(ViewHolder holder, OrdersListBean ordersListBean, int position) {
                // Type-0 binding: item previews, then status label and buttons, then count and
                // total. Holders are recycled, so each branch must set every view it relies on.
                if (getItemViewType(position) == 0) {
                    // The self-send tag shows only when the receive way is exactly the string
                    // "自主发货".
                    holder.setViewVisible(R.id.type_self_send, "自主发货".equals(ordersListBean.getReceiveWay()));
                    holder.setText(R.id.order_id, "订单号：" + ordersListBean.getSoCode());
                    // More than one item shows a horizontal strip of thumbnails; exactly one shows
                    // a single row with name and spec. A null or empty list touches neither view,
                    // so their visibility stays as last set on this holder.
                    if (ordersListBean.getInventoryList() != null && ordersListBean.getInventoryList().size() > 1) {
                        holder.setViewVisible(R.id.rl_single, false);
                        holder.setViewVisible(R.id.ll_rv, true);
                        RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_preview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(OrderSearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        List<String> previewData = new ArrayList<>();
                        for (OrdersListBean.InventoryListBean inventoryListBean : ordersListBean.getInventoryList()) {
                            previewData.add(inventoryListBean.getCThumPicture());
                        }
                        // A fresh thumbnail adapter is created on every bind of this row.
                        CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>(OrderSearchActivity.this, R.layout.item_preview, previewData) {
                            @Override
                            protected void convert(ViewHolder holder, String url, int pos) {
                                holder.setImageURI(R.id.iv_preview, url);
                            }
                        };
                        // Tapping any thumbnail opens the detail of the outer order, using the row
                        // position captured when this row was bound.
                        adapter.setOnRecyclerViewItemClickListener((view, pos) -> {
                            Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
                            intent.putExtra("status", ordersList.get(position).getStatus());
                            intent.putExtra("soCode", ordersList.get(position).getSoCode());
                            ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                        });
                        recyclerView.setAdapter(adapter);
                    } else if (ordersListBean.getInventoryList() != null && ordersListBean.getInventoryList().size() == 1) {
                        holder.setViewVisible(R.id.rl_single, true);
                        holder.setViewVisible(R.id.ll_rv, false);
                        holder.setImageURI(R.id.iv_goods, ordersListBean.getInventoryList().get(0).getCThumPicture());
                        holder.setText(R.id.goos_name, ordersListBean.getInventoryList().get(0).getCInvName());
                        List<String> attrs = ordersListBean.getInventoryList().get(0).getCAttrs();
                        // Spec shows only the first attribute; a null or empty attribute list
                        // gives "规格：" with nothing after it.
                        holder.setText(R.id.goos_taste, "规格：" + (attrs == null || attrs.isEmpty() ? "" : attrs.get(0)));
                    }
                    // Sets label and buttons per status string; a value outside "2" to "7" matches
                    // no case and leaves both buttons as the recycled holder had them. A null
                    // status throws NullPointerException at this switch.
                    switch (ordersListBean.getStatus()) {
                        case "2":
                            // For a company-transfer order awaiting payment, only the cancel
                            // button is shown and the pay button's listener is cleared.
                            if ("公司转账".equals(ordersListBean.getPayWay())) {
                                holder.setViewVisible(R.id.operate1, false);
                                holder.setViewVisible(R.id.operate0, true);
                                holder.setText(R.id.type_name, "待付款");
                                holder.setText(R.id.operate0, "取消订单");
                                holder.setOnClickListener(R.id.operate0, v -> {
                                    // On "是" the dialog closes and the presenter is asked to
                                    // cancel this order by its soCode.
                                    cancleDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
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
                                holder.setOnClickListener(R.id.operate0, v -> {
                                    cancleDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.cancleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                    cancleDialog.show();
                                });
                                // Pay opens the third-party pay screen with the amount, a global
                                // flag of 0 and the soCode.
                                holder.setOnClickListener(R.id.operate1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OrderSearchActivity.this, ThirdPayTypeActivity.class);
                                        intent.putExtra("amount", ordersListBean.getPayAmount());
                                        intent.putExtra("global", 0);
                                        intent.putExtra("soCode", ordersListBean.getSoCode());
                                        startActivity(intent);
                                    }
                                });
                            }
                            break;
                        case "3":
                            holder.setViewVisible(R.id.operate0, true);
                            holder.setViewVisible(R.id.operate1, false);
                            // Listeners are cleared first so no handler left from an earlier
                            // status on this recycled holder survives.
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, "待发货");
                            holder.setText(R.id.operate0, "去发货");
                            // The ship button opens the merge-send screen with no order data in
                            // the intent.
                            holder.setOnClickListener(R.id.operate0, v -> {
                                Intent intent = new Intent(OrderSearchActivity.this, MergeSendActivity.class);
                                startActivity(intent);
                            });
                            break;
                        case "4":
                            holder.setViewVisible(R.id.operate0, false);
                            // Inside this case the status is "4", so the confirm-receipt button is
                            // shown and the label set below is "待收货". The logistics button is
                            // hidden but still gets its listener.
                            holder.setViewVisible(R.id.operate1, ordersListBean.getStatus().equals("4"));
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, ordersListBean.getStatus().equals("4") ? "待收货" : "待发货");
                            holder.setText(R.id.operate0, "查看物流");
                            holder.setText(R.id.operate1, "确认收货");
                            holder.setOnClickListener(R.id.operate1, v -> {
                                // Confirming receipt asks the presenter to confirm this soCode
                                // once the user taps "是".
                                confirmDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认收货").setPositiveButton("是", (dialog, which) -> {
                                    confirmDialog.dismiss();
                                    mP.confirmOrder(ordersListBean.getSoCode());
                                }).setNegativeButton("否", (dialog, which) -> confirmDialog.dismiss()).create();
                                confirmDialog.show();
                            });
                            holder.setOnClickListener(R.id.operate0, v -> {
                                Intent intent = new Intent(OrderSearchActivity.this, PostBirdActivity.class);
                                // Logistics tracking opens with the order's express code as
                                // "expNo".
                                intent.putExtra("expNo", ordersListBean.getExpressCode());
                                startActivity(intent);
                            });
                            break;
                        case "5":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, "已完成");
                            holder.setViewVisible(R.id.operate1, true);
                            holder.setViewVisible(R.id.operate0, false);
                            holder.setText(R.id.operate1, "再次购买");
                            // Buy-again opens the commit-orders screen seeded with this order's
                            // soCode.
                            holder.setOnClickListener(R.id.operate1, v -> {
                                Intent intent = new Intent(OrderSearchActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                            });
                            break;
                        case "6":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setViewVisible(R.id.operate1, true);
                            holder.setViewVisible(R.id.operate0, true);
                            holder.setText(R.id.type_name, "已取消");
                            holder.setText(R.id.operate0, "删除订单");
                            holder.setText(R.id.operate1, "再次购买");

                            holder.setOnClickListener(R.id.operate1, v -> {
                                Intent intent = new Intent(OrderSearchActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                            });

                            holder.setOnClickListener(R.id.operate0, v -> {
                                // Delete goes through the same cancleDialog field as cancel and
                                // calls deleOrder on "是".
                                cancleDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认删除订单").setPositiveButton("是", (dialog, which) -> {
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
                            // Type-0 orders in processing still offer buy-again; type-1 orders
                            // hide both buttons for this status.
                            holder.setText(R.id.type_name, "处理中");
                            holder.setText(R.id.operate1, "再次购买");
                            holder.setOnClickListener(R.id.operate1, v -> {
                                Intent intent = new Intent(OrderSearchActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                            });
                            break;
                    }
                    // Item count is the inventory list size, 0 when null; for example, three items
                    // give "共3件商品".
                    holder.setText(R.id.total_count, "共" + (ordersListBean.getInventoryList() == null ? 0 : ordersListBean.getInventoryList().size()) + "件商品");
                    holder.setText(R.id.total_price, ordersListBean.getPayAmount());
                    // The same params object is set back, which through View.setLayoutParams asks
                    // for a new layout pass of the row.
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    holder.itemView.setLayoutParams(param);
                } else if (getItemViewType(position) == 1) {
                    // Type-1 binding: order number, scratch count and total, then a nested list
                    // with one entry per scratch entry, each holding its own thumbnail strip.
                    holder.setViewVisible(R.id.type_self_send, "自主发货".equals(ordersListBean.getReceiveWay()));
                    holder.setText(R.id.order_no, "订单号：" + ordersListBean.getSoCode());
                    // Shows the number of scratch entries; for example, a list of 2 gives "共2张订单
                    // 合计：".
                    holder.setText(R.id.goods_count, String.format("共%d张订单 合计：", ordersListBean.getScratchList().size()));
                    holder.setText(R.id.goods_price, "￥" + ordersListBean.getPayAmount());
                    RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_send_orders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OrderSearchActivity.this));
                    // The nested adapter is rebuilt on each bind, and its rows come straight from
                    // this order's scratch list.
                    CommonRecyclerAdapter<OrdersListBean.ScratchListBean> adapter1 = new CommonRecyclerAdapter<OrdersListBean.ScratchListBean>(OrderSearchActivity.this, R.layout.item_rv_send_order, ordersListBean.getScratchList()) {
                        @Override
                        protected void convert(ViewHolder holder, OrdersListBean.ScratchListBean scratchListBean, int pos) {
                            List<String> previewData = new ArrayList<>();
                            // Reads the inventoryList field directly rather than through a getter,
                            // so a null list here throws during iteration.
                            for (OrdersListBean.InventoryListBean inventoryListBean : scratchListBean.inventoryList) {
                                previewData.add(inventoryListBean.getCThumPicture());
                            }
                            RecyclerView recyclerView1 = holder.getRecyclerView(R.id.rv_preview);
                            recyclerView1.setLayoutManager(new LinearLayoutManager(OrderSearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>(OrderSearchActivity.this, R.layout.item_sned_preview, previewData) {
                                @Override
                                protected void convert(ViewHolder holder, String url, int position) {
                                    holder.setImageURI(R.id.iv_preview, url);
                                }
                            };
                            // The position used here is the outer row's bind position, not pos1 or
                            // the scratch row's pos, so every thumbnail opens the same outer
                            // order.
                            adapter.setOnRecyclerViewItemClickListener((view, pos1) -> {
                                Intent intent = new Intent(OrderSearchActivity.this, SelfSendDetailActivity.class);
                                intent.putExtra("status", ordersList.get(position).getStatus());
                                intent.putExtra("soCode", ordersList.get(position).getSoCode());
                                ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                            });
                            recyclerView1.setAdapter(adapter);
                        }
                    };
                    // Tapping a scratch row opens the self-send detail of the outer order, not of
                    // the scratch entry.
                    adapter1.setOnRecyclerViewItemClickListener((view, pos) -> {
                        Intent intent = new Intent(OrderSearchActivity.this, SelfSendDetailActivity.class);
                        intent.putExtra("status", ordersList.get(position).getStatus());
                        intent.putExtra("soCode", ordersList.get(position).getSoCode());
                        ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                    });
                    recyclerView.setAdapter(adapter1);
                    // Same status handling as type 0, except that "3" and "4" share one case and
                    // "5" and "7" hide both buttons.
                    switch (ordersListBean.getStatus()) {
                        case "2":
                            if ("公司转账".equals(ordersListBean.getPayWay())) {
                                holder.setViewVisible(R.id.operate1, false);
                                holder.setViewVisible(R.id.operate0, true);
                                holder.setText(R.id.type_name, "待付款");
                                holder.setText(R.id.operate0, "取消订单");
                                holder.setOnClickListener(R.id.operate0, v -> {
                                    cancleDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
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
                                holder.setOnClickListener(R.id.operate0, v -> {
                                    cancleDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认撤销订单").setPositiveButton("是", (dialog, which) -> {
                                        cancleDialog.dismiss();
                                        mP.cancleOrder(ordersListBean.getSoCode());
                                    }).setNegativeButton("否", (dialog, which) -> cancleDialog.dismiss()).create();
                                    cancleDialog.show();
                                });
                                holder.setOnClickListener(R.id.operate1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OrderSearchActivity.this, ThirdPayTypeActivity.class);
                                        intent.putExtra("amount", ordersListBean.getPayAmount());
                                        intent.putExtra("global", 0);
                                        intent.putExtra("soCode", ordersListBean.getSoCode());
                                        startActivity(intent);
                                    }
                                });
                            }
                            break;
                        case "3":
                        case "4":
                            holder.setViewVisible(R.id.operate0, false);
                            // Status "3" hides both buttons and shows "待发货"; status "4" shows
                            // confirm receipt and "待收货".
                            holder.setViewVisible(R.id.operate1, ordersListBean.getStatus().equals("4"));
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, ordersListBean.getStatus().equals("4") ? "待收货" : "待发货");
                            holder.setText(R.id.operate0, "查看物流");
                            holder.setText(R.id.operate1, "确认收货");
                            holder.setOnClickListener(R.id.operate1, v -> {
                                confirmDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认收货").setPositiveButton("是", (dialog, which) -> {
                                    confirmDialog.dismiss();
                                    mP.confirmOrder(ordersListBean.getSoCode());
                                }).setNegativeButton("否", (dialog, which) -> confirmDialog.dismiss()).create();
                                confirmDialog.show();
                            });
                            holder.setOnClickListener(R.id.operate0, v -> {
                                Intent intent = new Intent(OrderSearchActivity.this, PostBirdActivity.class);
                                intent.putExtra("expNo", ordersListBean.getExpressCode());
                                startActivity(intent);
                            });
                            break;
                        case "5":
                            holder.setOnClickListener(R.id.operate0, null);
                            holder.setOnClickListener(R.id.operate1, null);
                            holder.setText(R.id.type_name, "已完成");
                            // Completed merged orders offer no buttons, unlike type 0, which
                            // offers buy-again.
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
                            holder.setText(R.id.operate1, "再次购买");

                            holder.setOnClickListener(R.id.operate1, v -> {
                                Intent intent = new Intent(OrderSearchActivity.this, CommitOrdersActivity.class);
                                intent.putExtra("soCode", ordersListBean.getSoCode());
                                ActivityUtils.startActivity(OrderSearchActivity.this, intent);
                            });

                            holder.setOnClickListener(R.id.operate0, v -> {
                                cancleDialog = new AlertDialog.Builder(OrderSearchActivity.this).setMessage("是否确认删除订单").setPositiveButton("是", (dialog, which) -> {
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
                }
            }
        };
        // Adapter-level click for a row, opening order detail by soCode and status for the tapped
        // position.
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
            intent.putExtra("soCode", ordersList.get(position).getSoCode());
            intent.putExtra("status", ordersList.get(position).getStatus());
            ActivityUtils.startActivity(OrderSearchActivity.this, intent);
        });
        rvSearch.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setData(OrderListRes orderListRes) {
        ordersList.clear();
        // A null or empty result still refreshes the list, so the old rows disappear, and then
        // shows "未搜索到该订单记录".
        if (orderListRes.getOrdersList() != null && orderListRes.getOrdersList().size() > 0) {
            ordersList.addAll(orderListRes.getOrdersList());
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(OrderSearchActivity.this, "未搜索到该订单记录");
        }
    }

    @Override
    public void cancleSuccess() {

    }

    /**
     * Search asks for no pages, so there is nothing to take back.
     */
    @Override
    public void loadFailed() {

    }

    @Override
    public void deleSuccess() {

    }

    @Override
    public void confirmSuccess() {

    }

    @Override
    public void setP() {
        mP = new OrderListP(this);
    }

    @OnClick({R.id.icon_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.search:
                // Empty input shows a toast and leaves the switch without calling the presenter.
                if (etSearch.getText().toString().isEmpty()) {
                    ToastUtils.showShort(OrderSearchActivity.this, "搜索信息不能为空");
                    break;
                }
                mP.searchOrdersData(etSearch.getText().toString().trim());
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
