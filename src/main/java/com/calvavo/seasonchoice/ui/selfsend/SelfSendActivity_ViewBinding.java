/*
 * Binds SelfSendActivity's views by id and wires its click handlers. The constructor looks up each
 * required view and assigns it to the activity's fields. For four clickable ids it also keeps the
 * view and sets a debouncing listener that calls onViewClicked. unbind reverses this: it nulls the
 * activity fields, removes the listeners and clears the kept views. A second call to unbind
 * throws, because target is already null by then.
 */
package com.calvavo.seasonchoice.ui.selfsend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class SelfSendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared check.
   */
  private SelfSendActivity target;

  /**
   * These four views are kept only so that unbind can detach their click listeners.
   */
  private View selfSendRuleView;
  private View iconBackView;
  private View gotoSendView;
  private View gotoMoreView;

  @UiThread
  public SelfSendActivity_ViewBinding(SelfSendActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfSendActivity_ViewBinding(final SelfSendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent. self_send_rule is both a
    // field and a click target, so the same view is cast into the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.self_send_rule, "field 'selfSendRule' and " +
        "method 'onViewClicked'");
    target.selfSendRule = Utils.castView(view, R.id.self_send_rule, "field 'selfSendRule'", TextView
        .class);
    selfSendRuleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitSendCount = Utils.findRequiredViewAsType(source, R.id.wait_send_count, "field " +
        "'waitSendCount'", TextView.class);
    target.sendedCount = Utils.findRequiredViewAsType(source, R.id.sended_count, "field " +
        "'sendedCount'", TextView.class);
    target.remainTime = Utils.findRequiredViewAsType(source, R.id.remain_time, "field " +
        "'remainTime'", TextView.class);
    target.remainWeight = Utils.findRequiredViewAsType(source, R.id.remain_weight, "field " +
        "'remainWeight'", TextView.class);
    target.remainArea = Utils.findRequiredViewAsType(source, R.id.remain_area, "field " +
        "'remainArea'", TextView.class);
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'",
        RecyclerView.class);
    target.llSendOrder = Utils.findRequiredViewAsType(source, R.id.ll_send_order, "field " +
        "'llSendOrder'", LinearLayout.class);
    target.noOrderHint = Utils.findRequiredViewAsType(source, R.id.no_order_hint, "field " +
        "'noOrderHint'", TextView.class);
    target.rlWaitOrders = Utils.findRequiredViewAsType(source, R.id.rl_wait_orders, "field " +
        "'rlWaitOrders'", RelativeLayout.class);
    target.rlSendedOrders = Utils.findRequiredViewAsType(source, R.id.rl_sended_orders, "field " +
        "'rlSendedOrders'", RelativeLayout.class);
    // icon_back, goto_send and goto_more are click-only: no activity field is assigned for them,
    // only the listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_send, "method 'onViewClicked'");
    gotoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_more, "method 'onViewClicked'");
    gotoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfSendActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfSendRule = null;
    target.waitSendCount = null;
    target.sendedCount = null;
    target.remainTime = null;
    target.remainWeight = null;
    target.remainArea = null;
    target.rvOrders = null;
    target.llSendOrder = null;
    target.noOrderHint = null;
    target.rlWaitOrders = null;
    target.rlSendedOrders = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // activity through the listener closures.
    selfSendRuleView.setOnClickListener(null);
    selfSendRuleView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    gotoSendView.setOnClickListener(null);
    gotoSendView = null;
    gotoMoreView.setOnClickListener(null);
    gotoMoreView = null;
  }
}
