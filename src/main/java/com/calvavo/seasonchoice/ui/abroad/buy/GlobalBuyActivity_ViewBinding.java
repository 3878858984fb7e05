/*
 * Connects GlobalBuyActivity's bound fields and its click handler to the views under a given root.
 * The constructor finds each view by id and throws if one is missing or has the wrong type. It
 * sends clicks on the four clickable views to onViewClicked through debouncing listeners. unbind
 * clears the fields and removes the listeners; it may run only once.
 */
package com.calvavo.seasonchoice.ui.abroad.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.widget.ProgressHintView;

public class GlobalBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private GlobalBuyActivity target;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  private View commitShoppingView;
  private View iconBackView;
  private View llParaView;
  private View iconShareView;

  @UiThread
  public GlobalBuyActivity_ViewBinding(GlobalBuyActivity target) {
    // With no root given, the activity window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalBuyActivity_ViewBinding(final GlobalBuyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the view is absent or has a
    // different type.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.goodsStd = Utils.findRequiredViewAsType(source, R.id.goods_std, "field 'goodsStd'", TextView.class);
    target.sellCount = Utils.findRequiredViewAsType(source, R.id.sell_count, "field 'sellCount'", TextView.class);
    target.buyStatus = Utils.findRequiredViewAsType(source, R.id.buy_status, "field 'buyStatus'", TextView.class);
    target.progressHint = Utils.findRequiredViewAsType(source, R.id.progress_hint, "field 'progressHint'", ProgressHintView.class);
    target.customerCount = Utils.findRequiredViewAsType(source, R.id.customer_count, "field 'customerCount'", TextView.class);
    target.togetherCount = Utils.findRequiredViewAsType(source, R.id.together_count, "field 'togetherCount'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.goodsBrand = Utils.findRequiredViewAsType(source, R.id.goods_brand, "field 'goodsBrand'", TextView.class);
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
    target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
    // commit_shopping is both a field and a click target, so it is found once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.commit_shopping, "field 'commitShopping' and method 'onViewClicked'");
    target.commitShopping = Utils.castView(view, R.id.commit_shopping, "field 'commitShopping'", TextView.class);
    commitShoppingView = view;
    // The debouncing listener filters out clicks that come in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids have no field; the view is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_para, "method 'onViewClicked'");
    llParaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onViewClicked'");
    iconShareView = view;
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
    GlobalBuyActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above also holds if a later step
    // fails.
    this.target = null;

    target.ivGoods = null;
    target.goodsTitle = null;
    target.newPrice = null;
    target.oldPrice = null;
    target.countryName = null;
    target.goodsStd = null;
    target.sellCount = null;
    target.buyStatus = null;
    target.progressHint = null;
    target.customerCount = null;
    target.togetherCount = null;
    target.totalCount = null;
    target.goodsBrand = null;
    target.goodsDesc = null;
    target.rvGoodsDetail = null;
    target.commitShopping = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click callbacks.
    commitShoppingView.setOnClickListener(null);
    commitShoppingView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    llParaView.setOnClickListener(null);
    llParaView = null;
    iconShareView.setOnClickListener(null);
    iconShareView = null;
  }
}
