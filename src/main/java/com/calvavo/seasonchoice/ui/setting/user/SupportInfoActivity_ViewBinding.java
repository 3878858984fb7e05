/*
 * Wires SupportInfoActivity's views for ButterKnife. The constructor looks up each required view
 * by id and casts it into the activity's fields. It also gives the back icon a debouncing click
 * listener that calls onClick. unbind reverses all of this and may run only once.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class SupportInfoActivity_ViewBinding implements Unbinder {
  private SupportInfoActivity target;

  private View view2131296500;

  @UiThread
  public SupportInfoActivity_ViewBinding(SupportInfoActivity target) {
    // With no explicit source, views are searched from the window's decor view, which contains the
    // whole content layout, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportInfoActivity_ViewBinding(final SupportInfoActivity target, View source) {
    this.target = target;

    View view;
    target.supportName = Utils.findRequiredViewAsType(source, R.id.support_name, "field 'supportName'", TextView.class);
    target.supportNo = Utils.findRequiredViewAsType(source, R.id.support_no, "field 'supportNo'", TextView.class);
    target.supportCode = Utils.findRequiredViewAsType(source, R.id.support_code, "field 'supportCode'", TextView.class);
    target.supportTel = Utils.findRequiredViewAsType(source, R.id.support_tel, "field 'supportTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    // The clicked view is kept so that unbind can remove its listener later.
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportInfoActivity target = this.target;
    // A second unbind throws instead of being ignored, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supportName = null;
    target.supportNo = null;
    target.supportCode = null;
    target.supportTel = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
