/*
 * Connects GoodsSortFragment's three view fields to the views with ids rv_class, rv_brand and
 * ll_brand, and clears all three on unbind.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class GoodsSortFragment_ViewBinding implements Unbinder {
  private GoodsSortFragment target;

  @UiThread
  public GoodsSortFragment_ViewBinding(GoodsSortFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type, so a layout missing one of
    // these ids fails here rather than later in initViews.
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSortFragment target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClass = null;
    target.rvBrand = null;
    target.llBrand = null;
  }
}
