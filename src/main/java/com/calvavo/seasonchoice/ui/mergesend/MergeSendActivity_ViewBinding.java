/*
 * Wires MergeSendActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id,
 * stores it in the target's field, and routes clicks on the select-all, commit and back views
 * through DebouncingOnClickListener to onViewClicked. It keeps the three clicked views here so
 * unbind can remove their listeners after clearing the target's fields.
 */
package com.calvavo.seasonchoice.ui.mergesend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.calvavo.seasonchoice.R;

public class MergeSendActivity_ViewBinding implements Unbinder {
  private MergeSendActivity target;

  private View viewIvCheckAll;

  private View viewMergeCommit;

  private View viewIconBack;

  @UiThread
  public MergeSendActivity_ViewBinding(MergeSendActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeSendActivity_ViewBinding(final MergeSendActivity target, View source) {
    this.target = target;

    target.twinkRefresh = Utils.findRequiredViewAsType(source, R.id.twink_refresh, "field 'twinkRefresh'", TwinklingRefreshLayout.class);
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    // Looked up as a plain View first because it serves both a field and a click handler; castView
    // then checks its type.
    View view = Utils.findRequiredView(source, R.id.iv_check_all, "field 'ivCheckAll' and method 'onViewClicked'");
    target.ivCheckAll = Utils.castView(view, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    viewIvCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ordersCount = Utils.findRequiredViewAsType(source, R.id.orders_count, "field 'ordersCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.merge_commit, "field 'mergeCommit' and method 'onViewClicked'");
    target.mergeCommit = Utils.castView(view, R.id.merge_commit, "field 'mergeCommit'", TextView.class);
    viewMergeCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noOrderHint = Utils.findRequiredViewAsType(source, R.id.no_order_hint, "field 'noOrderHint'", TextView.class);
    // The back view gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    viewIconBack = view;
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
    MergeSendActivity target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinkRefresh = null;
    target.rvOrders = null;
    target.ivCheckAll = null;
    target.ordersCount = null;
    target.mergeCommit = null;
    target.noOrderHint = null;

    // Removing the listeners drops the reference to target that each anonymous listener captured.
    viewIvCheckAll.setOnClickListener(null);
    viewIvCheckAll = null;
    viewMergeCommit.setOnClickListener(null);
    viewMergeCommit = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
