/*
 * Connects GlobalOrderListActivity's RecyclerView and refresh-layout fields and its back-button
 * handler to views found under a root view, and undoes that in unbind. The single-argument
 * constructor uses the window's decor view as that root. unbind may run only once.
 */
package com.calvavo.seasonchoice.ui.order.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.calvavo.seasonchoice.R;

public class GlobalOrderListActivity_ViewBinding implements Unbinder {
  private GlobalOrderListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296500;

  @UiThread
  public GlobalOrderListActivity_ViewBinding(GlobalOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalOrderListActivity_ViewBinding(final GlobalOrderListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with a message naming the field.
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.twinkRefresh = Utils.findRequiredViewAsType(source, R.id.twink_refresh, "field 'twinkRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    view2131296500 = view;
    // Clicks go through a debouncing listener before reaching onViewClicked.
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
    GlobalOrderListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrders = null;
    target.twinkRefresh = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
