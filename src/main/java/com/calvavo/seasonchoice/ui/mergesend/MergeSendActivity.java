/*
 * Shows a pull-to-refresh list of orders fetched through MergeSendP, lets the user tick orders one
 * by one or all at once, and starts CommitSelfSendActivity with the soCode of each ticked order.
 * initView builds the adapter and refresh listener, initData reads the isOverTime extra, and
 * onResume and each pull call mP.getMergeSend, whose result arrives in setData. Selection lives in
 * each bean's isSelected flag inside the shared unshipOrderList, so the row binder, the select-all
 * button and the commit button all read the same state. When isOverTime is -1, fetched orders are
 * all selected and the check icons stop responding.
 */
package com.calvavo.seasonchoice.ui.mergesend;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.mergesend.bean.MergeSendRes;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendActivity;

import java.util.ArrayList;
import java.util.List;

public class MergeSendActivity extends BaseActivity<MergeSendP> implements MergeSendContract.V {

    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.orders_count)
    TextView ordersCount;
    @BindView(R.id.merge_commit)
    TextView mergeCommit;
    @BindView(R.id.no_order_hint)
    TextView noOrderHint;
    /**
     * Backs unshipAdapter; setData changes its contents in place, so the adapter keeps the same
     * list reference.
     */
    List<MergeSendRes.UnshipOrderListBean> unshipOrderList = new ArrayList<>();
    CommonRecyclerAdapter<MergeSendRes.UnshipOrderListBean> unshipAdapter;
    /**
     * Tracks whether every order is selected; convert recomputes it on each row bind, and the
     * select-all button toggles it.
     */
    boolean isCheckedAll = false;
    /**
     * Stays 0 unless the intent extra says otherwise, and -1 turns on the all-selected mode. Any
     * other non-zero value skips the select-all sync in convert but still lets rows and select-all
     * toggle.
     */
    int isOverTime=0;
    @Override
    public int getContentLayout() {
        return R.layout.activity_merge_send;
    }

    @Override
    public void initView() {
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        unshipAdapter = new CommonRecyclerAdapter<MergeSendRes.UnshipOrderListBean>(this, R.layout.item_merge_order, unshipOrderList) {
            @Override
            protected void convert(ViewHolder holder, MergeSendRes.UnshipOrderListBean unshipOrderListBean, int position) {
                holder.setText(R.id.order_no,"订单编号："+unshipOrderListBean.soCode);
                // Counts inventory entries, not quantities: an order with three entries shows
                // 共3件商品.
                holder.setText(R.id.goods_count,String.format("共%d件商品",unshipOrderListBean.inventoryList.size()));
                holder.setText(R.id.goods_price,"￥ "+unshipOrderListBean.totalAmount);
                RecyclerView recyclerView=holder.getRecyclerView(R.id.rv_preview);
                recyclerView.setLayoutManager(new LinearLayoutManager(MergeSendActivity.this,LinearLayoutManager.HORIZONTAL,false));
                // Each bind builds a new horizontal adapter over this order's inventoryList, with
                // one thumbnail per entry.
                CommonRecyclerAdapter<MergeSendRes.UnshipOrderListBean.InventoryListBean> adapter=new CommonRecyclerAdapter<MergeSendRes.UnshipOrderListBean.InventoryListBean>(MergeSendActivity.this,R.layout.item_sned_preview,unshipOrderListBean.inventoryList) {
                    @Override
                    protected void convert(ViewHolder holder, MergeSendRes.UnshipOrderListBean.InventoryListBean inventoryListBean, int position) {
                    holder.setImageURI(R.id.iv_preview,inventoryListBean.cThumPicture);
                    }
                };
                recyclerView.setAdapter(adapter);
                // In the -1 mode the row shows a fixed icon and gets no click listener, so its
                // selection can't change.
                if (isOverTime==-1){
                    holder.setImageResource(R.id.iv_check,R.drawable.icon_over_time_checked);
                }else
                {
                    holder.setImageResource(R.id.iv_check,unshipOrderListBean.isSelected?R.drawable.icon_send_checked:R.drawable.icon_send_uncheck);
                    // Flips this order's flag and rebinds every row, which reruns the count below
                    // and refreshes the footer and the select-all icon.
                    holder.setOnClickListener(R.id.iv_check, v -> {
                        unshipOrderListBean.isSelected=!unshipOrderListBean.isSelected;
                        holder.setImageResource(R.id.iv_check,unshipOrderListBean.isSelected?R.drawable.icon_send_checked:R.drawable.icon_send_uncheck);
                        unshipAdapter.notifyDataSetChanged();
                    });
                }
                // Recounts selected orders across the whole list on every row bind, so the footer
                // is right whichever row changed; for example, 2 of 3 selected shows 共2张订单 and
                // sets isCheckedAll to false.
                int count=0;
                for (MergeSendRes.UnshipOrderListBean item : unshipOrderList) {
                    if(item.isSelected){
                        count++;
                    }
                }
                if (isOverTime==0){
                    if (count==unshipOrderList.size()){
                        isCheckedAll=true;
                    }else isCheckedAll=false;
                    ivCheckAll.setImageResource(isCheckedAll?R.drawable.icon_send_checked:R.drawable.icon_send_uncheck);
                }

                ordersCount.setText(String.format("共%d张订单",count));
            }
        };
        rvOrders.setAdapter(unshipAdapter);
        twinkRefresh.setHeaderView(new SinaRefreshView(getContext()));
        twinkRefresh.setEnableLoadmore(false);
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling down refetches; setData stops the refresh animation once the data
                // arrives.
                mP.getMergeSend();
            }
        });
    }

    @Override
    public void initData() {
        isOverTime=getIntent().getIntExtra("isOverTime",0);
        // The -1 mode sets the select-all icon here, because convert only updates that icon when
        // isOverTime is 0.
        if (isOverTime==-1){
            ivCheckAll.setImageResource(R.drawable.icon_over_time_checked);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity resumes, including after coming back from the commit
        // screen.
        mP.getMergeSend();
    }

    @Override
    public void setP() {
        mP = new MergeSendP(this);
    }

    @OnClick({R.id.icon_back, R.id.iv_check_all, R.id.merge_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.iv_check_all:
                // Does nothing in the -1 mode; otherwise it gives every order the new state.
                // Example: with one of three orders selected and isCheckedAll false, a tap selects
                // all three.
                if (isOverTime!=-1) {
                    isCheckedAll = !isCheckedAll;
                    ivCheckAll.setImageResource(isCheckedAll ? R.drawable.icon_send_checked : R.drawable.icon_send_uncheck);
                    for (MergeSendRes.UnshipOrderListBean unshipOrderListBean : unshipOrderList) {
                        unshipOrderListBean.isSelected = isCheckedAll;
                    }
                    unshipAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.merge_commit:
                // Collects soCodes in list order; if nothing is selected the tap does nothing.
                ArrayList<String> orderNumbers = new ArrayList<>();
                for (MergeSendRes.UnshipOrderListBean unshipOrderListBean : unshipOrderList) {
                    if (unshipOrderListBean.isSelected) {
                        orderNumbers.add(unshipOrderListBean.soCode);
                    }
                }
                if (orderNumbers.size() > 0) {
                    Intent intent = new Intent(this, CommitSelfSendActivity.class);
                    intent.putStringArrayListExtra("orderNumbers", orderNumbers);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void setData(MergeSendRes mergeSendRes) {
        // An empty or null list hides the recycler and empties unshipOrderList, so no order
        // already sent stays selected.
        if (mergeSendRes.unshipOrderList!=null&&mergeSendRes.unshipOrderList.size()>0){
            unshipOrderList.clear();
            // In the -1 mode each fetched order is marked selected before it joins the list, so
            // commit sends them all. The fetched beans replace the old ones, so ticks made before
            // a refresh do not carry over.
            if (isOverTime==-1){
                for (MergeSendRes.UnshipOrderListBean unshipOrderListBean : mergeSendRes.unshipOrderList) {
                    unshipOrderListBean.isSelected=true;
                }
            }
            unshipOrderList.addAll(mergeSendRes.unshipOrderList);
            unshipAdapter.notifyDataSetChanged();
            rvOrders.setVisibility(View.VISIBLE);
            noOrderHint.setVisibility(View.GONE);
        }else {
            unshipOrderList.clear();
            unshipAdapter.notifyDataSetChanged();
            rvOrders.setVisibility(View.GONE);
            noOrderHint.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the refresh indicator stops whenever data arrives.
        twinkRefresh.finishRefreshing();
    }
}
