/*
 * Shows one self-send order. initData reads the status and order code from the launching Intent
 * and asks the presenter for the detail. The presenter answers through setData, which fills the
 * address, totals and nested order lists. The status string chooses both the action buttons and
 * the header text, so it has to be set before setData runs. For status "2", a one-second RxJava
 * interval counts down to the expiry date; it is held in countdouwSubscribe and disposed on expiry
 * or in onDestroy. Cancel, confirm and delete go through the presenter, which answers through
 * cancleSuccess, confirmSuccess or deleSuccess.
 */
package com.calvavo.seasonchoice.ui.selfsend.detail;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.ui.PostBirdActivity;
import com.calvavo.seasonchoice.ui.mergesend.MergeSendActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;
import com.calvavo.seasonchoice.ui.order.paytype.ThirdPayTypeActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.TimeUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the contract's view. mP is assigned in setP and used by initData and by the dialog
 * buttons to reach the presenter.
 */
public class SelfSendDetailActivity extends BaseActivity<SelfSendDetailP> implements SelfSendDetailContract.V {


    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rlOrderDetail;
    @BindView(R.id.rec_name)
    TextView recName;
    @BindView(R.id.rec_tel)
    TextView recTel;
    @BindView(R.id.rec_addr)
    TextView recAddr;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.post_money)
    TextView postMoney;
    @BindView(R.id.title_over_time)
    TextView titleOverTime;
    @BindView(R.id.over_money)
    TextView overMoney;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.self_send_code)
    TextView selfSendCode;
    @BindView(R.id.self_send_time)
    TextView selfSendTime;
    @BindView(R.id.self_send_pay_way)
    TextView selfSendPayWay;
    @BindView(R.id.self_send_way)
    TextView selfSendWay;
    @BindView(R.id.operate0)
    TextView operate0;
    @BindView(R.id.operate1)
    TextView operate1;
    @BindView(R.id.operate2)
    TextView operate2;
    @BindView(R.id.company_info)
    TextView companyInfo;


    /**
     * Both are replaced in initData by Intent extras. getStringExtra gives null when an extra is
     * absent, and a switch on a null String throws NullPointerException in setData.
     */
    private String status = "";
    private String soCode = "";

    /**
     * Each dialog is built on every click and read back inside its own buttons to dismiss it.
     * cancleDialog serves both the cancel prompt (status 2) and the delete prompt (status 6).
     */
    AlertDialog cancleDialog;
    AlertDialog confirmDialog;

    /**
     * Holds the last detail stored by setData. The button handlers capture the method parameter
     * instead of reading this field.
     */
    OrderDetailRes mModel;
    /**
     * Holds the payment countdown so that its own tick can stop it once the order expires, and
     * onDestroy when the screen goes.
     */
    Disposable countdouwSubscribe;


    @Override
    public int getContentLayout() {
        return R.layout.activity_self_send_detail;
    }

    @Override
    public void initView() {
        // The outer list shows one row per unshipped order and is bound to unshipOrderList.
        // setData refills that list in place, so the adapter must keep this same list instance.
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        ordersAdapter = new CommonRecyclerAdapter<OrderDetailRes.UnshipOrderListBean>(this, R.layout.item_self_send_order, unshipOrderList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailRes.UnshipOrderListBean unshipOrderListBean, int position) {

                holder.setText(R.id.order_no, "订单编号：" + unshipOrderListBean.soCode);
                holder.setText(R.id.order_time, "下单时间：" + unshipOrderListBean.inputDate);
                // Shows the number of entries in the order's inventoryList.
                holder.setText(R.id.goods_count, String.format("共%d件商品", unshipOrderListBean.inventoryList.size()));
                holder.setText(R.id.goods_price, "￥ " + unshipOrderListBean.totalAmount);

                // Each bound row gets a new horizontal layout manager and a new thumbnail adapter
                // over that order's inventoryList, replacing whatever a recycled row held.
                RecyclerView recyclerView = holder.getRecyclerView(R.id.rv_preview);
                recyclerView.setLayoutManager(new LinearLayoutManager(SelfSendDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                CommonRecyclerAdapter<OrderDetailRes.UnshipOrderListBean.InventoryListBean> adapter = new CommonRecyclerAdapter<OrderDetailRes.UnshipOrderListBean.InventoryListBean>(SelfSendDetailActivity.this, R.layout.item_sned_preview, unshipOrderListBean.inventoryList) {
                    @Override
                    protected void convert(ViewHolder holder, OrderDetailRes.UnshipOrderListBean.InventoryListBean inventoryListBean, int position) {

                        holder.setImageURI(R.id.iv_preview, inventoryListBean.cThumPicture);
                    }
                };
                recyclerView.setAdapter(adapter);
            }
        };
        rvOrders.setAdapter(ordersAdapter);


    }

    @Override
    public void initData() {
        status = getIntent().getStringExtra("status");
        soCode = getIntent().getStringExtra("soCode");
        // The reply arrives through setData. Status has to be read first because setData switches
        // on it.
        mP.getOrderDetail(soCode);


    }

    @Override
    public void setP() {
        mP = new SelfSendDetailP(this);

    }


    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * This list is owned by ordersAdapter. setData clears it, refills it and notifies the adapter,
     * instead of swapping in a new list.
     */
    List<OrderDetailRes.UnshipOrderListBean> unshipOrderList = new ArrayList<>();
    CommonRecyclerAdapter<OrderDetailRes.UnshipOrderListBean> ordersAdapter;

    @Override
    public void setData(final OrderDetailRes orderDetailRes) {

        mModel = orderDetailRes;
        recName.setText(orderDetailRes.getAddressList().getLinkman());
        recTel.setText(orderDetailRes.getAddressList().getMobile());
        // Joins province, city, district and street with no separators.
        recAddr.setText(orderDetailRes.getAddressList().getProvince() + orderDetailRes.getAddressList().getCity()
                + orderDetailRes.getAddressList().getDistrict() + orderDetailRes.getAddressList().getAddress());
        tvTopay.setText("需付款：" + orderDetailRes.getPayAmount());

        switch (status) {
            case "2"://待付款
                operate0.setVisibility(View.VISIBLE);
                operate0.setText("取消订单");
                // create() assigns the dialog field before show(), so the button lambdas that
                // dismiss it read a non-null field.
                operate0.setOnClickListener(v -> {
                    cancleDialog = new AlertDialog.Builder(this).setMessage("是否确认撤销订单")
                            .setPositiveButton("是", (dialog, which) -> {
                                cancleDialog.dismiss();
                                // Cancels by the code in the reply, not the Intent's soCode. On
                                // success, cancleSuccess ends the screen.
                                mP.cancleOrder(orderDetailRes.getSoCode());

                            }).setNegativeButton("否",
                            (dialog, which) ->
                                    cancleDialog.dismiss()).create();
                    cancleDialog.show();
                });
                // Company-transfer orders get no pay button; companyInfo is shown for them further
                // down.
                if (!"公司转账".equals(orderDetailRes.getPayWay())) {
                    operate2.setVisibility(View.VISIBLE);
                    operate2.setText("去支付");
                    operate2.setOnClickListener(v -> {

                        Intent intent = new Intent(this, ThirdPayTypeActivity.class);
                        // The pay screen receives the amount exactly as getPayAmount returns it,
                        // together with the order code.
                        intent.putExtra("amount", orderDetailRes.getPayAmount());
                        intent.putExtra("soCode", orderDetailRes.getSoCode());
                        startActivity(intent);

                    });
                }
                break;

            case "3"://待发货
                operate0.setVisibility(View.VISIBLE);
                operate0.setText("去发货");//去合并发货
                operate2.setVisibility(View.VISIBLE);
                operate2.setText("再次购买");

                operate0.setOnClickListener(v -> {

                    // Opens the merge screen with no extras, so that screen is not told which
                    // order this is.
                    Intent intent = new Intent(this, MergeSendActivity.class);
                    startActivity(intent);

                });
                operate2.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    intent.putExtra("soCode", orderDetailRes.getSoCode());
                    // Re-buy passes only the order code to CommitOrdersActivity through
                    // ActivityUtils. Statuses 3, 5, 6 and 7 all do the same.
                    ActivityUtils.startActivity(this, intent);
                });

                break;
            case "4"://待收货
                operate0.setVisibility(View.GONE);
                operate0.setText("查看物流");
                operate0.setOnClickListener(v -> {
                    Intent intent = new Intent(SelfSendDetailActivity.this, PostBirdActivity.class);
                    intent.putExtra("expNo", orderDetailRes.getExpressCode());
                    startActivity(intent);
                });


                operate2.setVisibility(View.VISIBLE);
                operate2.setText("确认收货");
                operate2.setOnClickListener(v -> {

                    confirmDialog = new AlertDialog.Builder(this).setMessage("是否确认收货")
                            .setPositiveButton("是", (dialog, which) -> {
                                confirmDialog.dismiss();
                                // confirmSuccess only shows a toast and keeps the screen open,
                                // unlike cancel and delete.
                                mP.confirmOrder(orderDetailRes.getSoCode());

                            }).setNegativeButton("否",
                            (dialog, which) ->
                                    confirmDialog.dismiss()).create();
                    confirmDialog.show();
                });
                break;
            case "5"://已完成
                operate2.setVisibility(View.VISIBLE);
                operate2.setText("再次购买");
                operate2.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    intent.putExtra("soCode", orderDetailRes.getSoCode());
                    ActivityUtils.startActivity(this, intent);
                });
                break;
            case "6"://已取消
                operate0.setVisibility(View.VISIBLE);
                operate0.setText("删除订单");
                operate2.setVisibility(View.VISIBLE);
                operate2.setText("再次购买");
                operate0.setOnClickListener(v ->{
                    cancleDialog = new AlertDialog.Builder(this).setMessage("是否确认删除订单").setPositiveButton("是", (dialog, which) -> {
                        cancleDialog.dismiss();
                        // Deletes by the reply's code. On success, deleSuccess ends the screen.
                        mP.deleOrder(orderDetailRes.getSoCode());
                    }).setNegativeButton("否",
                            (dialog, which) ->
                                    cancleDialog.dismiss()).create();
                    cancleDialog.show();});
                operate2.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    intent.putExtra("soCode", orderDetailRes.getSoCode());
                    ActivityUtils.startActivity(this, intent);
                });

                break;
            case "7"://处理中
                operate2.setVisibility(View.VISIBLE);
                operate2.setText("再次购买");
                operate2.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    intent.putExtra("soCode", orderDetailRes.getSoCode());
                    ActivityUtils.startActivity(this, intent);
                });
                break;

        }

        // The detail block is shown only once data arrives. The order list is refilled in place so
        // that ordersAdapter sees the new rows.
        rlOrderDetail.setVisibility(View.VISIBLE);
        unshipOrderList.clear();
        unshipOrderList.addAll(orderDetailRes.getUnshipOrderList());
        ordersAdapter.notifyDataSetChanged();

        switch (status) {
            case "2":
                orderType.setText("待付款");

                tvTime.setVisibility(View.VISIBLE);
                tvTopay.setVisibility(View.VISIBLE);

                // orderTime and nowTime both hold the current time in seconds, so the tick count
                // aLong measures elapsed seconds from this moment.
                long orderTime = System.currentTimeMillis() / 1000;
                final long expiredTime =
                        TimeUtil.date2TimeStamp(orderDetailRes.expiredDate, "yyyy/MM/dd HH:mm:ss");
                final long nowTime = System.currentTimeMillis() / 1000;
                // An expiry at or before now skips the countdown and shows the overdue text at
                // once.
                long delTime = expiredTime - nowTime;
                if (delTime > 0) {
                    // more than one day left: count down in days
                    if (expiredTime - orderTime > 24 * 60 * 60) {
                        // The first tick is 0 and fires immediately, then one tick follows each
                        // second; the time shown is leftTime minus the tick. The branch is chosen
                        // once, so 100000 seconds left is formatted with countTimeToDay for the
                        // whole run, even after less than a day remains.
                        countdouwSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS).compose(RetrofitScheduler.schedulersTransformer()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {

                                TimeUtil.getCurrentTime();
                                long leftTime = expiredTime - orderTime;
                                if (aLong > leftTime) {

                                    tvTime.setText("订单已逾期，请重新下单");
                                    Log.d("luck", "订单已逾期，请重新下单");
                                    // The field is assigned only when subscribe returns, so this
                                    // check covers a tick that arrives before countdouwSubscribe
                                    // holds this subscription.
                                    if (countdouwSubscribe != null) {
                                        countdouwSubscribe.dispose();
                                    }

                                } else {


                                    tvTime.setText(TimeUtil.countTimeToDay(leftTime - aLong));
                                    long remain = leftTime - aLong;
                                    Log.d("luck", "剩余：" + TimeUtil.countTimeToSecond(remain));

                                }


                            }
                        });

                    } else {

                        // Example: with 90 seconds left, ticks 0 to 90 show 90 down to 0, and tick
                        // 91 shows the overdue text and disposes the subscription.
                        countdouwSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS).compose(RetrofitScheduler.schedulersTransformer()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {

                                TimeUtil.getCurrentTime();
                                long leftTime = expiredTime - orderTime;
                                if (aLong > leftTime) {

                                    tvTime.setText("订单已逾期，请重新下单");
                                    Log.d("luck", "订单已逾期，请重新下单");
                                    if (countdouwSubscribe != null) {
                                        countdouwSubscribe.dispose();
                                    }

                                } else {


                                    tvTime.setText(TimeUtil.countTimeToSecond(leftTime - aLong));
                                    long remain = leftTime - aLong;
                                    Log.d("luck", "剩余：" + TimeUtil.countTimeToSecond(remain));

                                }


                            }
                        });

                    }

                } else {
                    tvTime.setText("订单已逾期，请重新下单");
                }


                break;

            case "3":
                orderType.setText("待发货");
                // Statuses other than pending payment hide the countdown and amount-due lines.
                tvTime.setVisibility(View.GONE);
                tvTopay.setVisibility(View.GONE);
                break;
            case "4":
                orderType.setText("待收货");
                tvTime.setVisibility(View.GONE);
                tvTopay.setVisibility(View.GONE);
                break;
            case "5":
                orderType.setText("已完成");
                tvTime.setVisibility(View.GONE);
                tvTopay.setVisibility(View.GONE);
                break;

            case "6":
                orderType.setText("已取消");
                tvTime.setVisibility(View.GONE);
                tvTopay.setVisibility(View.GONE);
                break;
            case "7":
                orderType.setText("处理中");
                tvTime.setVisibility(View.GONE);
                tvTopay.setVisibility(View.GONE);
                break;
        }

        // Counts the orders in the unshipped list. The total shown beside it is the pay amount,
        // not a sum of the rows.
        orderCount.setText(String.format("共%d张订单    订单总额：", orderDetailRes.getUnshipOrderList().size()));
        orderTotal.setText("￥" + orderDetailRes.getPayAmount());
        // The express fee and sum amount are shown as returned, with no currency prefix.
        postMoney.setText(orderDetailRes.getExpressFee());
        overMoney.setText(orderDetailRes.getSumAmount());

        selfSendCode.setText("自主发货单号：" + orderDetailRes.getSoCode());
        selfSendTime.setText("自主发货时间：" + orderDetailRes.getInputDate());
        selfSendPayWay.setText("支付方式：" + orderDetailRes.getPayWay());
        selfSendWay.setText("配送方式：" + orderDetailRes.getReceiveWay());

        // companyInfo is made visible only here and never hidden in this class, so other pay ways
        // rely on its layout default.
        if ("公司转账".equals(orderDetailRes.getPayWay())) {
            companyInfo.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void cancleSuccess() {
        // Cancel and delete finish the screen; confirm does not.
        ToastUtils.showShort(this, "订单撤销成功");
        finish();
    }

    @Override
    public void confirmSuccess() {
        ToastUtils.showShort(this, "订单确认成功");
    }

    @Override
    public void deleSuccess() {
        ToastUtils.showShort(this, "订单删除成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its ticks no longer write to this screen's views after it is
        // gone.
        if (countdouwSubscribe != null) countdouwSubscribe.dispose();
    }
}
