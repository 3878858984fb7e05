/*
 * Attaches CustomServiceActivity's annotated fields to the views in its layout. Clicks on the
 * preview row, back icon and submit button go to the activity's onViewClicked, which switches on
 * the view id. unbind clears the fields and listeners and may run only once.
 */
package com.calvavo.seasonchoice.ui.customservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class CustomServiceActivity_ViewBinding implements Unbinder {
  private CustomServiceActivity target;

  /**
   * The clickable views are held here because the back icon and submit button have no activity
   * field, and unbind still needs them to remove listeners.
   */
  private View llPreviewView;
  private View iconBackView;
  private View btCommitView;

  @UiThread
  public CustomServiceActivity_ViewBinding(CustomServiceActivity target) {
    // Roots the lookup at the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomServiceActivity_ViewBinding(final CustomServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsTaste = Utils.findRequiredViewAsType(source, R.id.goods_taste, "field 'goodsTaste'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'onViewClicked'");
    target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    llPreviewView = view;
    // p0 is the clicked view, so onViewClicked can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPreview = Utils.findRequiredViewAsType(source, R.id.rv_preview, "field 'rvPreview'", RecyclerView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.recName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'recName'", EditText.class);
    target.rectTel = Utils.findRequiredViewAsType(source, R.id.rect_tel, "field 'rectTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    btCommitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which helps keep a
    // fast double tap on submit from calling onViewClicked twice.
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
    CustomServiceActivity target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGoodsInfo = null;
    target.ivGoods = null;
    target.goodsName = null;
    target.goodsTaste = null;
    target.goodsPrice = null;
    target.llPreview = null;
    target.rvPreview = null;
    target.goodsCount = null;
    target.etQuestion = null;
    target.recName = null;
    target.rectTel = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    llPreviewView.setOnClickListener(null);
    llPreviewView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
