/*
 * Fills SampleShopFragment's bound fields with views found in a source view and routes clicks on
 * rv_sample to onViewClicked; unbind clears these links again.
 */
package com.calvavo.seasonchoice.ui.openshop.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.calvavo.seasonchoice.R;

public class SampleShopFragment_ViewBinding implements Unbinder {
  private SampleShopFragment target;

  private View view2131296837;

  @UiThread
  public SampleShopFragment_ViewBinding(final SampleShopFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method so that a missing rv_sample view can be
    // reported against them.
    view = Utils.findRequiredView(source, R.id.rv_sample, "field 'rvSample' and method 'onViewClicked'");
    target.rvSample = Utils.castView(view, R.id.rv_sample, "field 'rvSample'", RecyclerView.class);
    // Kept so that unbind can remove the click listener from this same view.
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.twinkRefresh = Utils.findRequiredViewAsType(source, R.id.twink_refresh, "field 'twinkRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleShopFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSample = null;
    target.twinkRefresh = null;

    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
