/*
 * Connects CountrySortFragment's rvCountry field to the view with id rv_country and later clears
 * it; the constructor does the lookup and unbind undoes it once.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class CountrySortFragment_ViewBinding implements Unbinder {
  private CountrySortFragment target;

  @UiThread
  public CountrySortFragment_ViewBinding(CountrySortFragment target, View source) {
    this.target = target;

    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountrySortFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCountry = null;
  }
}
