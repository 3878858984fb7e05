/*
 * Binds a CSListActivity's back icon, service RecyclerView and refresh layout to its fields, and
 * sends taps on the back icon to onViewClicked. The constructor finds each view under the given
 * root and stores it on the activity. unbind reverses this and may run only once.
 */
package com.calvavo.seasonchoice.ui.customservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.calvavo.seasonchoice.R;

public class CSListActivity_ViewBinding implements Unbinder {
  private CSListActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View iconBackView;

  @UiThread
  public CSListActivity_ViewBinding(CSListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSListActivity_ViewBinding(final CSListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.twinkRefresh = Utils.findRequiredViewAsType(source, R.id.twink_refresh, "field 'twinkRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSListActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.rvService = null;
    target.twinkRefresh = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
