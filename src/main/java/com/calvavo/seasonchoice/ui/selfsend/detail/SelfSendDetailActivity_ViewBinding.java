/*
 * Binds the activity's view fields by resource id, hooks the back icon to onViewClicked, and
 * clears those same fields on unbind. The two-argument constructor does the work, and the
 * one-argument form searches the activity's decor view. Every lookup is required, so a layout
 * missing any listed id fails at bind time with the field name in the message. unbind may run
 * once; a second call throws.
 */
package com.calvavo.seasonchoice.ui.selfsend.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class SelfSendDetailActivity_ViewBinding implements Unbinder {
  private SelfSendDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View iconBackView;

  @UiThread
  public SelfSendDetailActivity_ViewBinding(SelfSendDetailActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfSendDetailActivity_ViewBinding(final SelfSendDetailActivity target, View source) {
    this.target = target;

    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.rlOrderDetail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rlOrderDetail'", RelativeLayout.class);
    target.recName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'recName'", TextView.class);
    target.recTel = Utils.findRequiredViewAsType(source, R.id.rec_tel, "field 'recTel'", TextView.class);
    target.recAddr = Utils.findRequiredViewAsType(source, R.id.rec_addr, "field 'recAddr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTopay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'tvTopay'", TextView.class);
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.postMoney = Utils.findRequiredViewAsType(source, R.id.post_money, "field 'postMoney'", TextView.class);
    target.titleOverTime = Utils.findRequiredViewAsType(source, R.id.title_over_time, "field 'titleOverTime'", TextView.class);
    target.overMoney = Utils.findRequiredViewAsType(source, R.id.over_money, "field 'overMoney'", TextView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.selfSendCode = Utils.findRequiredViewAsType(source, R.id.self_send_code, "field 'selfSendCode'", TextView.class);
    target.selfSendTime = Utils.findRequiredViewAsType(source, R.id.self_send_time, "field 'selfSendTime'", TextView.class);
    target.selfSendPayWay = Utils.findRequiredViewAsType(source, R.id.self_send_pay_way, "field 'selfSendPayWay'", TextView.class);
    target.selfSendWay = Utils.findRequiredViewAsType(source, R.id.self_send_way, "field 'selfSendWay'", TextView.class);
    target.operate0 = Utils.findRequiredViewAsType(source, R.id.operate0, "field 'operate0'", TextView.class);
    target.operate1 = Utils.findRequiredViewAsType(source, R.id.operate1, "field 'operate1'", TextView.class);
    target.operate2 = Utils.findRequiredViewAsType(source, R.id.operate2, "field 'operate2'", TextView.class);
    target.companyInfo = Utils.findRequiredViewAsType(source, R.id.company_info, "field 'companyInfo'", TextView.class);
    // The back icon is looked up but stored in no activity field; only its click is bound.
    View view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfSendDetailActivity target = this.target;
    // Clearing target right after this check makes a repeated call fail here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderType = null;
    target.rlOrderDetail = null;
    target.recName = null;
    target.recTel = null;
    target.recAddr = null;
    target.tvTime = null;
    target.tvTopay = null;
    target.rvOrders = null;
    target.orderCount = null;
    target.orderTotal = null;
    target.postMoney = null;
    target.titleOverTime = null;
    target.overMoney = null;
    target.rlDiscount = null;
    target.selfSendCode = null;
    target.selfSendTime = null;
    target.selfSendPayWay = null;
    target.selfSendWay = null;
    target.operate0 = null;
    target.operate1 = null;
    target.operate2 = null;
    target.companyInfo = null;

    // Removes the listener, which reaches the activity through target, so the icon no longer
    // references it.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
