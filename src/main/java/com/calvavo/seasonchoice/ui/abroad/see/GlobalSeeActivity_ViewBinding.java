/*
 * Looks up the activity's views by id, stores them in its fields and routes clicks on four views
 * to onViewClicked. unbind reverses both steps. The single-argument constructor uses the window's
 * decor view as the root, so the content view must already be set when it runs, or the required
 * lookups throw.
 */
package com.calvavo.seasonchoice.ui.abroad.see;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class GlobalSeeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it, and that is how a second unbind is detected.
   */
  private GlobalSeeActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View llParaView;
  private View commitShoppingView;
  private View iconBackView;
  private View iconShareView;

  @UiThread
  public GlobalSeeActivity_ViewBinding(GlobalSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSeeActivity_ViewBinding(final GlobalSeeActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", TextView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.goodsStd = Utils.findRequiredViewAsType(source, R.id.goods_std, "field 'goodsStd'", TextView.class);
    target.goodsBrand = Utils.findRequiredViewAsType(source, R.id.goods_brand, "field 'goodsBrand'", TextView.class);
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
    // One lookup serves both the field and the click listener; the description string names both
    // uses and is used in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_para, "field 'llPara' and method 'onViewClicked'");
    target.llPara = Utils.castView(view, R.id.ll_para, "field 'llPara'", LinearLayout.class);
    llParaView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on commit does not reach
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit_shopping, "field 'commitShopping' and method 'onViewClicked'");
    target.commitShopping = Utils.castView(view, R.id.commit_shopping, "field 'commitShopping'", TextView.class);
    commitShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // icon_back and icon_share have no fields in the activity and are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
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
    GlobalSeeActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity; any later use of these fields will
    // hit null.
    target.ivGoods = null;
    target.goodsTitle = null;
    target.newPrice = null;
    target.countryName = null;
    target.goodsStd = null;
    target.goodsBrand = null;
    target.goodsDesc = null;
    target.llPara = null;
    target.rvGoodsDetail = null;
    target.commitShopping = null;

    // Removing the listeners stops the views from holding anonymous listeners that point back to
    // the target.
    llParaView.setOnClickListener(null);
    llParaView = null;
    commitShoppingView.setOnClickListener(null);
    commitShoppingView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconShareView.setOnClickListener(null);
    iconShareView = null;
  }
}
