/*
 * Shows one order's detail screen. initData reads global, status and soCode from the launching
 * Intent, picks an API code from global and asks the presenter for the detail, and setData then
 * fills the views from the returned OrderDetailRes. The status string decides which of the three
 * operate buttons appear and what they do. global == 1 switches to a single-product group-buy
 * layout, and global == 0 to the inventory layout with promotions and, for unpaid orders, a
 * per-second pay countdown. Button actions either open other screens or go back through the
 * presenter, and Global.tmpPreData is the shared list that carries inventory to the after-sale and
 * preview screens.
 */
package com.calvavo.seasonchoice.ui.order.detail;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.ui.customservice.CustomServiceActivity;
import com.calvavo.seasonchoice.ui.order.InventoryListBean;
import com.calvavo.seasonchoice.ui.order.PreviewListActivity;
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
 * View side of OrderDetailContract. The presenter field mP is created in setP and is used by
 * initData and by every cancel, delete and confirm handler; its success callbacks come back to
 * cancleSuccess, deleSuccess and confirmSuccess.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailP> implements OrderDetailContract.V {
    @BindView(R.id.order_code)
    TextView orderCode;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.sned_type)
    TextView snedType;
    @BindView(R.id.rec_name)
    TextView recName;
    @BindView(R.id.rec_tel)
    TextView recTel;
    @BindView(R.id.rec_addr)
    TextView recAddr;
    @BindView(R.id.ticket_title)
    TextView ticketTitle;
    @BindView(R.id.ticket_code)
    TextView ticketCode;
    @BindView(R.id.orgin_money)
    TextView orginMoney;
    @BindView(R.id.discount_money)
    TextView discountMoney;
    @BindView(R.id.minus_money)
    TextView minusMoney;
    @BindView(R.id.post_money)
    TextView postMoney;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;

    @BindView(R.id.pre_name)
    TextView preName;

    @BindView(R.id.pre_taste)
    TextView preTaste;
    @BindView(R.id.pre_price)
    TextView prePrice;
    @BindView(R.id.pre_amount)
    TextView preAmount;
    @BindView(R.id.goods_count)
    TextView goodsCount;
    @BindView(R.id.company_info)
    TextView companyInfo;
    @BindView(R.id.recycleViewZx)
    RecyclerView recycleViewZx;

    @BindView(R.id.operate0)
    TextView operate0;
    @BindView(R.id.operate1)
    TextView operate1;
    @BindView(R.id.operate2)
    TextView operate2;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_minus)
    RelativeLayout rlMinus;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rlOrderDetail;
    @BindView(R.id.rl_preview)
    RelativeLayout rlPreview;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.rv_preview)
    RecyclerView rvPreview;
    @BindView(R.id.rl_global_status)
    RelativeLayout rlGlobalStatus;
    @BindView(R.id.global_status)
    TextView globalStatus;
    @BindView(R.id.global_desc)
    TextView globalDesc;
    @BindView(R.id.global_count)
    TextView globalCount;
    @BindView(R.id.rv_promotion)
    RecyclerView rvPromotion;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Pay countdown subscription, kept as a field so the tick handler can stop it on expiry and
     * onDestroy can stop it when the screen goes away.
     */
    Disposable countdouwSubscribe;
    @BindView(R.id.tv_topay)
    TextView tvTopay;

    private ZxOrderAdapter zxOrderAdapter;
    /**
     * Order status code from the Intent. It picks the operate buttons and, for regular orders, the
     * status label; while it is empty no switch case matches.
     */
    private String status = "";
    /**
     * Order code from the Intent, sent to the presenter and passed on to the after-sale screen.
     */
    private String soCode = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        recycleViewZx.setLayoutManager(new LinearLayoutManager(this));
        // Bound once here; setData later only swaps its data with setNewData.
        zxOrderAdapter = new ZxOrderAdapter();
        zxOrderAdapter.bindToRecyclerView(recycleViewZx);

        rvPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal thumbnail strip backed by preViewData. setData refills that same list object
        // and calls notifyDataSetChanged, so the field must keep pointing at this instance.
        preAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_preview, preViewData) {
            @Override
            protected void convert(CommonRecyclerAdapter.ViewHolder holder, String url, int position) {
                holder.setImageURI(R.id.iv_preview, url);
            }
        };
        rvPreview.setAdapter(preAdapter);
    }

    @Override
    public void initData() {
        // Empties the shared list so inventory left from an earlier screen is not carried into
        // this one.
        Global.tmpPreData.clear();
        String api;
        // A missing extra gives 0, the regular path; only 1 selects the group-buy API code here
        // and the group-buy layout in setData.
        global = getIntent().getIntExtra("global", 0);
        if (global == 1) {
            api = "0507";
            status = getIntent().getStringExtra("status");
        } else {
            api = "0422";
            status = getIntent().getStringExtra("status");
        }
        soCode = getIntent().getStringExtra("soCode");
        // Both branches read status the same way, so only the API code sent with soCode differs.
        mP.getOrderDetail(soCode, api);
    }

    @Override
    public void setData(OrderDetailRes orderDetailRes) {
        // Kept so click handlers that run later, such as after-sale and preview, read the latest
        // result.
        mModel = orderDetailRes;
        recName.setText(orderDetailRes.getAddressList().getLinkman());
        recTel.setText(orderDetailRes.getAddressList().getMobile());
        recAddr.setText(orderDetailRes.getAddressList().getProvince() + orderDetailRes.getAddressList().getCity() + orderDetailRes.getAddressList().getDistrict() + orderDetailRes.getAddressList().getAddress());

        tvTopay.setText("需付款：" + orderDetailRes.getPayAmount());
        //订单操作按钮
        switch (status) {
            // Unpaid: operate0 cancels after a yes/no dialog, calling the global or regular cancel
            // on the presenter by the global flag, and operate2 goes to payment.
            case "2"://待付款
                operate0.setVisibility(View.VISIBLE);
                operate0.setText("取消订单");
                operate0.setOnClickListener(v -> {
                    // The dialog lives in a field so its own button lambdas can dismiss it; the
                    // delete action in status 6 reuses the same field.
                    cancleDialog = new AlertDialog.Builder(this)
                            .setMessage("是否确认撤销订单")
                            .setPositiveButton("是", (dialog, which) -> {
                                cancleDialog.dismiss();
                                if (global == 1) {
                                    mP.cancleGlobalOrder(orderDetailRes.getSoCode());
                                } else {
                                    mP.cancleOrder(orderDetailRes.getSoCode());
                                }
                            })
                            .setNegativeButton("否", (dialog, which) -> {
                                cancleDialog.dismiss();
                            })
                            .create();
                    cancleDialog.show();
                });
                // Company transfer orders get no pay button; companyInfo is shown for them further
                // down.
                if (!"公司转账".equals(orderDetailRes.getPayWay())) {
                    operate2.setVisibility(View.VISIBLE);
                    operate2.setText("去支付");
                    operate2.setOnClickListener(v -> {
                        // The pay screen receives the amount, the global flag and the order code.
                        Intent intent = new Intent(this, ThirdPayTypeActivity.class);
                        intent.putExtra("amount", orderDetailRes.getPayAmount());
                        intent.putExtra("global", global);
                        intent.putExtra("soCode", orderDetailRes.getSoCode());
                        startActivity(intent);
                    });
                }
                break;
            // Awaiting shipment and awaiting receipt share this branch. Only regular orders show
            // buy-again and after-sale, and only status 4 shows confirm receipt, yet listeners are
            // set on all three buttons, so visibility alone decides which actions can be reached.
            case "3"://待发货
            case "4"://待收货
                if (global == 0) {//正式订单
                    operate0.setVisibility(View.VISIBLE);
                    operate0.setText("再次购买");
                    operate1.setVisibility(View.VISIBLE);
                    operate1.setText("申请售后");
                }
                if (status.equals("4")) {
                    operate2.setVisibility(View.VISIBLE);
                    operate2.setText("确认收货");
                }
                operate0.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    intent.putExtra("soCode", orderDetailRes.getSoCode());
                    ActivityUtils.startActivity(this, intent);
                });
                operate1.setOnClickListener(v -> {
                    // hasaftersale true means after-sale was already requested, so only a toast
                    // appears; otherwise the inventory is stored in Global.tmpPreData and the
                    // after-sale screen opens with soCode.
                    if (!mModel.isHasaftersale()) {
                        Global.tmpPreData = mModel.getInventoryList();
                        Intent intent = new Intent(this, CustomServiceActivity.class);
                        intent.putExtra("soCode", soCode);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(App.getAppInstance(), "该商品已申请售后,请在售后列表中查看");
                    }
                });
                operate2.setOnClickListener(v -> {
                    // Confirm receipt asks first, then calls confirmGlobalOrder or confirmOrder by
                    // the global flag.
                    confirmDialog = new AlertDialog.Builder(this)
                            .setMessage("是否确认收货")
                            .setPositiveButton("是", (dialog, which) -> {
                                confirmDialog.dismiss();
                                if (global == 1) {
                                    mP.confirmGlobalOrder(orderDetailRes.getSoCode());
                                } else {
                                    mP.confirmOrder(orderDetailRes.getSoCode());
                                }
                            })
                            .setNegativeButton("否", (dialog, which) -> {
                                confirmDialog.dismiss();
                            })
                            .create();
                    confirmDialog.show();
                });
                break;
            // Completed: only regular orders get buttons, and here operate0 is after-sale and
            // operate2 is buy-again, the reverse of statuses 3 and 4.
            case "5"://已完成
                if (global == 0) {
                    operate0.setVisibility(View.VISIBLE);
                    operate0.setText("申请售后");
                    operate2.setVisibility(View.VISIBLE);
                    operate2.setText("再次购买");
                    operate0.setOnClickListener(v -> {
                        if (!mModel.isHasaftersale()) {
                            Global.tmpPreData = mModel.getInventoryList();
                            Intent intent = new Intent(this, CustomServiceActivity.class);
                            intent.putExtra("soCode", soCode);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(App.getAppInstance(), "该商品已申请售后,请在售后列表中查看");
                        }
                    });
                    operate2.setOnClickListener(v -> {
                        Intent intent = new Intent(this, CommitOrdersActivity.class);
                        intent.putExtra("soCode", orderDetailRes.getSoCode());
                        ActivityUtils.startActivity(this, intent);
                    });
                }
                break;
            // Cancelled: delete shows for both kinds and is routed to deleGlobalOrder or
            // deleOrder; buy-again shows only for regular orders, though its listener is set for
            // both.
            case "6"://已取消
                operate0.setVisibility(View.VISIBLE);
                operate0.setText("删除订单");
                if (global == 0) {
                    operate2.setVisibility(View.VISIBLE);
                    operate2.setText("再次购买");
                }
                operate0.setOnClickListener(v -> {
                    cancleDialog = new AlertDialog.Builder(this)
                            .setMessage("是否确认删除订单")
                            .setPositiveButton("是", (dialog, which) -> {
                                cancleDialog.dismiss();
                                if (global == 1) {
                                    mP.deleGlobalOrder(orderDetailRes.getSoCode());
                                } else {
                                    mP.deleOrder(orderDetailRes.getSoCode());
                                }
                            })
                            .setNegativeButton("否", (dialog, which) -> {
                                cancleDialog.dismiss();
                            })
                            .create();
                    cancleDialog.show();
                });
                operate2.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    intent.putExtra("soCode", orderDetailRes.getSoCode());
                    ActivityUtils.startActivity(this, intent);
                });
                break;
            // Processing: operate0 is hidden and only buy-again is offered, for both kinds of
            // order.
            case "7"://处理中
                operate0.setVisibility(View.GONE);
                operate2.setVisibility(View.VISIBLE);
                operate2.setText("再次购买");
                operate2.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    intent.putExtra("soCode", orderDetailRes.getSoCode());
                    ActivityUtils.startActivity(this, intent);
                });
                break;
        }

        // Group-buy layout: the inventory, promotion and preview-list areas are hidden, and the
        // single product row plus the group status area are shown.
        if (global == 1) {
            //UI
            rlOrderDetail.setVisibility(View.GONE);
            rvPromotion.setVisibility(View.GONE);
            llPreview.setVisibility(View.GONE);
            rlPreview.setVisibility(View.VISIBLE);
            rlGlobalStatus.setVisibility(View.VISIBLE);
            //status
            globalStatus.setText(orderDetailRes.getGbStatus());
            // total and sold arrive as strings and are parsed with Integer.valueOf, so a
            // non-numeric value throws here. For total 10 and sold 7 the label reads 3单; at zero
            // or below both labels keep their layout text.
            int differenceCount = Integer.valueOf(orderDetailRes.getTotal()) - Integer.valueOf(orderDetailRes.getSold());
            if (differenceCount > 0) {
                globalDesc.setText("距拼单成功还剩");
                globalCount.setText(differenceCount + "单");
            }
            Glide.with(this).load(orderDetailRes.getcPicture()).into(ivPreview);
            preName.setText(orderDetailRes.getGbName());
            prePrice.setText("￥" + orderDetailRes.getiPrice());
            preAmount.setText("X" + orderDetailRes.getiQuantity());

            // The bottom of setData hides these two rows again with the same global check.
            rlMinus.setVisibility(View.GONE);
            rlDiscount.setVisibility(View.GONE);

        } else {
            rlOrderDetail.setVisibility(View.VISIBLE);
            // Also read by onViewClicked to decide whether the preview list can open.
            inventoryCount = orderDetailRes.getInventoryList().size();
            // One item fills the single product row; any other count uses the thumbnail strip
            // instead.
            if (inventoryCount == 1) {
                // 设置商品预览图
                llPreview.setVisibility(View.GONE);
                rlPreview.setVisibility(View.VISIBLE);
                Glide.with(this).load(orderDetailRes.getInventoryList().get(0).getCThumPicture()).into(ivPreview);
                preName.setText(orderDetailRes.getInventoryList().get(0).getCInvName());
                List<String> attrs = orderDetailRes.getInventoryList().get(0).getCAttrs();
                // A null or empty attribute list leaves the taste text as the bare prefix.
                preTaste.setText("口味：" + (attrs == null || attrs.isEmpty() ? "" : attrs.get(0)));
                prePrice.setText("￥" + orderDetailRes.getInventoryList().get(0).getIPrice());
                preAmount.setText("X" + orderDetailRes.getInventoryList().get(0).getIQuantity());
            } else {
                //设置商品预览列表
                preViewData.clear();
                // Only the first three thumbnails are added: 5 items give 3 pictures, while
                // goodsCount still reads 共5件.
                for (int i = 0; i < inventoryCount; i++) {
                    if (i < 3) {
                        preViewData.add(orderDetailRes.getInventoryList().get(i).getCThumPicture());
                    }
                }
                preAdapter.notifyDataSetChanged();
            }
            //设置买赠信息
            rvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
            // Promotions come from the first inventory item only. Each entry is a list whose index
            // 0 is the title and index 1 the info, so every entry needs at least two strings.
            rvPromotion.setAdapter(new CommonRecyclerAdapter<List<String>>(getContext(), R.layout.item_goods_promotion, orderDetailRes.getInventoryList().get(0).getPromotionList()) {
                @Override
                protected void convert(CommonRecyclerAdapter.ViewHolder holder, List<String> strings, int position) {
                    holder.setText(R.id.promotion_title, strings.get(0));
                    holder.setText(R.id.promotion_info, strings.get(1));
                }
            });
            goodsCount.setText(String.format("共%d件", inventoryCount));
            //orderType
            switch (status) {
                case "2"://待付款
                    orderType.setText("待付款");
                    tvTime.setVisibility(View.VISIBLE);
                    tvTopay.setVisibility(View.VISIBLE);

                    // expiredDate is parsed with the pattern yyyy/MM/dd HH:mm:ss into seconds, the
                    // same unit as todayTime.
                    long todayTime = System.currentTimeMillis() / 1000;
                    long paytime = TimeUtil.date2TimeStamp(orderDetailRes.expiredDate, "yyyy/MM/dd HH:mm:ss");
                    long leftTime = paytime - System.currentTimeMillis() / 1000;
                    if (leftTime > 0) {
                        long waitSeconds = paytime - todayTime;
                        // With more than one day left the text uses countTimeToDay, otherwise
                        // countTimeToSecond; the two tickers behave the same in every other way.
                        if (waitSeconds > 24 * 60 * 60) {
                            // interval emits 0, 1, 2 and so on, starting at once. Because
                            // todayTime is captured once, leftSeconds stays constant and the shown
                            // remainder is leftSeconds - time. With 90 seconds left, tick 0 shows
                            // 90, tick 90 shows 0, and tick 91 shows the expired text and disposes
                            // the ticker.
                            countdouwSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .compose(RetrofitScheduler.schedulersTransformer())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long time) throws Exception {
                                            TimeUtil.getCurrentTime();
                                            long leftSeconds = paytime - todayTime;
                                            if (time > leftSeconds) {
                                                tvTime.setText("订单已逾期，请重新下单");
                                                Log.d("luck", "订单已逾期，请重新下单");
                                                if (countdouwSubscribe != null) countdouwSubscribe.dispose();
                                            } else {
                                                tvTime.setText(TimeUtil.countTimeToDay(leftSeconds - time));//天数
                                                Log.d("luck", "剩余：" + TimeUtil.countTimeToSecond(leftSeconds - time));
                                            }
                                        }
                                    });
                        } else {
                            countdouwSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .compose(RetrofitScheduler.schedulersTransformer())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long time) throws Exception {
                                            TimeUtil.getCurrentTime();
                                            long leftSeconds = paytime - todayTime;
                                            if (time > leftSeconds) {
                                                tvTime.setText("订单已逾期，请重新下单");
                                                Log.d("luck", "订单已逾期，请重新下单");
                                                if (countdouwSubscribe != null) countdouwSubscribe.dispose();
                                            } else {
                                                tvTime.setText(TimeUtil.countTimeToSecond(leftSeconds - time));
                                                Log.d("luck", "剩余：" + TimeUtil.countTimeToSecond(leftSeconds - time));
                                            }
                                        }
                                    });
                        }

                    } else {
                        // Already past the deadline, so no ticker starts and the expired text is
                        // shown directly.
                        tvTime.setText("订单已逾期，请重新下单");
                    }
                    break;
                // Every status other than unpaid hides the countdown and the amount-due text.
                case "3":
                    orderType.setText("待发货");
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
        }

        // These fields are filled the same way for both layouts.
        orderCode.setText("订单编号：" + orderDetailRes.getSoCode());
        orderTime.setText("下单时间：" + orderDetailRes.getInputDate());
        payType.setText("支付方式：" + orderDetailRes.getPayWay());
        snedType.setText("配送方式：" + orderDetailRes.getReceiveWay());
        ticketTitle.setText("发票抬头：" + orderDetailRes.getTitle());
        ticketCode.setText("税号：" + orderDetailRes.getTaxID());
        orginMoney.setText("￥" + orderDetailRes.getOrgAmount());
        discountMoney.setText("－￥" + orderDetailRes.getDiscountAmount());
        minusMoney.setText("－￥" + orderDetailRes.getMinusAmount());
        postMoney.setText("＋￥" + orderDetailRes.getExpressFee());
        payAmount.setText("实付款 ￥" + orderDetailRes.getPayAmount());
        // Company transfer orders show the extra company information block.
        if ("公司转账".equals(orderDetailRes.getPayWay())) {
            companyInfo.setVisibility(View.VISIBLE);
        }
        // The discount and minus rows show only for non-zero amounts, judged by doubleValue() ==
        // 0, and never in the group-buy layout.
        rlDiscount.setVisibility(global == 1 || orderDetailRes.getDiscountAmount().doubleValue() == 0 ? View.GONE : View.VISIBLE);
        rlMinus.setVisibility(global == 1 || orderDetailRes.getMinusAmount().doubleValue() == 0 ? View.GONE : View.VISIBLE);
        // The zx list is hidden when empty, which needs getZxPay to be non-null.
        recycleViewZx.setVisibility(orderDetailRes.getZxPay().size() == 0 ? View.GONE : View.VISIBLE);
        zxOrderAdapter.setNewData(orderDetailRes.getZxPay());
    }

    @Override
    public void cancleSuccess() {
        // After a cancel succeeds the screen closes.
        ToastUtils.showShort(this, "订单撤销成功");
        finish();
    }

    @Override
    public void deleSuccess() {
        // After a delete succeeds the screen closes.
        ToastUtils.showShort(this, "订单删除成功");
        finish();
    }

    @Override
    public void confirmSuccess() {
        // Confirming keeps the screen open and does not reload the shown status or buttons.
        ToastUtils.showShort(this, "订单确认成功");
    }

    @Override
    public void setP() {
        mP = new OrderDetailP(this);
    }

    /**
     * Backing list of preAdapter, changed in place by setData.
     */
    List<String> preViewData = new ArrayList<>();
    CommonRecyclerAdapter<String> preAdapter;
    /**
     * 0 for a regular order and 1 for group-buy, from the Intent; read by setData and by every
     * button handler.
     */
    int global = 0;
    /**
     * Item count from the last setData; it stays 0 for group-buy orders, which keeps the preview
     * click inactive.
     */
    int inventoryCount = 0;
    AlertDialog cancleDialog;
    AlertDialog confirmDialog;
    OrderDetailRes mModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tmpPreData may hold the very inventory list of mModel after an after-sale or preview
        // click, so clearing it here also empties that list.
        Global.tmpPreData.clear();
        // Stops the countdown so it doesn't keep ticking after the screen is gone.
        if (countdouwSubscribe != null) countdouwSubscribe.dispose();
    }

    @OnClick({R.id.icon_back, R.id.ll_preview, 2131296834})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_preview:
                // The preview list opens only for more than one item, and it gets the inventory
                // through Global.tmpPreData.
                if (inventoryCount > 1) {
                    Global.tmpPreData = mModel.getInventoryList();
                    ActivityUtils.startActivity(this, new Intent(this, PreviewListActivity.class));
                }
                break;
        }
    }
}
