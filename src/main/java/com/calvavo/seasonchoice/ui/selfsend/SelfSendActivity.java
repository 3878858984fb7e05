/*
 * Shows the self-send storage summary and the list of unshipped orders. The views and adapters are
 * set up once in initView. On every onResume the activity asks SelfSendP to reload, and SelfSendP
 * passes the response back through setData, which fills the counters and refills unshipOrderList
 * before notifying the adapter. Taps on orders, counter tiles and buttons open the order detail,
 * order list, rule or merge-send screens. The merge-send screen receives the isOverTime flag that
 * setData last set.
 */
package com.calvavo.seasonchoice.ui.selfsend;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.SelfSendProtocolActivity;
import com.calvavo.seasonchoice.ui.mergesend.MergeSendActivity;
import com.calvavo.seasonchoice.ui.order.detail.OrderDetailActivity;
import com.calvavo.seasonchoice.ui.order.list.OrderListActivity;
import com.calvavo.seasonchoice.ui.selfsend.bean.SelfSendReposityRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class SelfSendActivity extends BaseActivity<SelfSendP> implements SelfSendContract.V {


    @BindView(R.id.self_send_rule)
    TextView selfSendRule;
    @BindView(R.id.wait_send_count)
    TextView waitSendCount;
    @BindView(R.id.sended_count)
    TextView sendedCount;
    @BindView(R.id.remain_time)
    TextView remainTime;
    @BindView(R.id.remain_weight)
    TextView remainWeight;
    @BindView(R.id.remain_area)
    TextView remainArea;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.ll_send_order)
    LinearLayout llSendOrder;
    @BindView(R.id.no_order_hint)
    TextView noOrderHint;
    @BindView(R.id.rl_wait_orders)
    RelativeLayout rlWaitOrders;
    @BindView(R.id.rl_sended_orders)
    RelativeLayout rlSendedOrders;

    /**
     * Backing list shared by unshipAdapter and the click listeners; setData clears and refills it
     * in place, so the adapter keeps reading the same list object.
     */
    List<SelfSendReposityRes.UnshipOrderListBean> unshipOrderList = new ArrayList<>();
    CommonRecyclerAdapter<SelfSendReposityRes.UnshipOrderListBean> unshipAdapter;

    /**
     * Sent to MergeSendActivity as "isOverTime". It starts at 0 and setData sets it to -1 when
     * maxStorageDay is negative, and back to 0 when it is not.
     */
    int isOverTime = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_self_send;
    }

    @Override
    public void initView() {
        rvOrders.setLayoutManager(new LinearLayoutManager(this));

        // Each order row shows its code, time, item count and total, plus a horizontal strip of
        // product thumbnails backed by its own nested adapter.
        unshipAdapter = new CommonRecyclerAdapter<SelfSendReposityRes.UnshipOrderListBean>(this, R
                .layout.item_self_send_order, unshipOrderList) {

            @Override
            protected void convert(ViewHolder holder, SelfSendReposityRes.UnshipOrderListBean
                    unshipOrderListBean, int position) {
                holder.setText(R.id.order_no, "订单编号：" + unshipOrderListBean.soCode);
                holder.setText(R.id.order_time, "下单时间：" + unshipOrderListBean.inputDate);
                // The item count is the size of inventoryList; for example, three inventory
                // entries display 共3件商品.
                holder.setText(R.id.goods_count, String.format("共%d件商品", unshipOrderListBean
                        .inventoryList.size()));
                holder.setText(R.id.goods_price, "￥ " + unshipOrderListBean.totalAmount);
                RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_preview);

                // A new horizontal layout manager and thumbnail adapter are created on every bind,
                // because row views are recycled between different orders.
                recyclerView.setLayoutManager(new LinearLayoutManager(SelfSendActivity.this, LinearLayoutManager.HORIZONTAL, false));
                CommonRecyclerAdapter<SelfSendReposityRes.UnshipOrderListBean.InventoryListBean>
                        adapter = new CommonRecyclerAdapter<SelfSendReposityRes
                        .UnshipOrderListBean.InventoryListBean>(SelfSendActivity.this, R.layout
                        .item_sned_preview, unshipOrderListBean.inventoryList) {
                    @Override
                    protected void convert(ViewHolder holder, SelfSendReposityRes
                            .UnshipOrderListBean.InventoryListBean inventoryListBean, int position) {
                        holder.setImageURI(R.id.iv_preview, inventoryListBean.cThumPicture);
                    }
                };
                // A thumbnail tap opens the detail of the enclosing order. Here position is the
                // outer order position captured from convert, and position1, the thumbnail index,
                // is not used.
                adapter.setOnRecyclerViewItemClickListener((view, position1) -> {
                    Intent intent = new Intent(SelfSendActivity.this, OrderDetailActivity.class);
                    intent.putExtra("status", unshipOrderList.get(position).status);
                    intent.putExtra("soCode", unshipOrderList.get(position).soCode);
                    ActivityUtils.startActivity(SelfSendActivity.this, intent);
                });
                recyclerView.setAdapter(adapter);
            }
        };

        // Tapping an order row opens its detail screen, passing status and soCode from the same
        // list the adapter draws.
        unshipAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("status", unshipOrderList.get(position).status);
            intent.putExtra("soCode", unshipOrderList.get(position).soCode);
            ActivityUtils.startActivity(this, intent);
        });
        rvOrders.setAdapter(unshipAdapter);

        // The waiting-orders tile opens the order list with toStatus 1 and the sent-orders tile
        // with toStatus 2.
        rlWaitOrders.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderListActivity.class);
            intent.putExtra("toStatus", 1);
            ActivityUtils.startActivity(this, intent);
        });
        rlSendedOrders.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderListActivity.class);
            intent.putExtra("toStatus", 2);
            ActivityUtils.startActivity(this, intent);
        });
    }

    /**
     * Nothing is fetched here; loading happens in onResume instead.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the detail or merge-send screens shows fresh
        // counts. SelfSendP binds the request to activity destruction.
        mP.getSelfSendReposity();
    }

    @Override
    public void setP() {
        // Creates the presenter with this activity as its view; mP must be set before onResume
        // uses it.
        mP = new SelfSendP(this);
    }

    @Override
    public void setData(SelfSendReposityRes selfSendReposityRes) {
        // Appending "" turns the numeric counts into text for setText.
        waitSendCount.setText(selfSendReposityRes.unshipCount + "");
        sendedCount.setText(selfSendReposityRes.shipingCount + "");
        remainTime.setText(selfSendReposityRes.maxStorageDay + "");
        // Only a negative maxStorageDay marks overtime: for example, -2 gives -1, while 0 gives 0.
        if (selfSendReposityRes.maxStorageDay < 0) {
            isOverTime = -1;
        } else {
            isOverTime = 0;
        }
        remainWeight.setText(FormatUtil.formatMoney(selfSendReposityRes.maxStorageWeight));
        remainArea.setText(FormatUtil.formatMoney(selfSendReposityRes.maxStorageVolume));

        // A null or empty unshipOrderList hides the order section and shows the hint; in that
        // branch the previous unshipOrderList contents stay in place, only hidden.
        if (selfSendReposityRes.unshipOrderList != null && selfSendReposityRes.unshipOrderList
                .size() > 0) {
            llSendOrder.setVisibility(View.VISIBLE);
            noOrderHint.setVisibility(View.GONE);
            // Clearing and then calling addAll keeps the list object the adapter holds, so
            // notifyDataSetChanged redraws the new orders.
            unshipOrderList.clear();
            unshipOrderList.addAll(selfSendReposityRes.unshipOrderList);
            unshipAdapter.notifyDataSetChanged();
        } else {
            llSendOrder.setVisibility(View.GONE);
            noOrderHint.setVisibility(View.VISIBLE);

        }
    }

    /**
     * One handler serves all four ButterKnife click bindings. goto_send forwards the current
     * isOverTime, and goto_more opens the order list with no toStatus extra.
     */
    @OnClick({R.id.self_send_rule, R.id.icon_back, R.id.goto_send, R.id.goto_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.self_send_rule:
                ActivityUtils.startActivity(this, new Intent(this, SelfSendProtocolActivity
                        .class));
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.goto_send:
                Intent intent = new Intent(this, MergeSendActivity.class);
                intent.putExtra("isOverTime", isOverTime);
                ActivityUtils.startActivity(this, intent);

                break;
            case R.id.goto_more:
                ActivityUtils.startActivity(this, new Intent(this, OrderListActivity.class));
                break;
        }
    }
}
