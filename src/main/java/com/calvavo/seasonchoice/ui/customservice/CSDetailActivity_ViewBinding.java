/*
 * Connects CSDetailActivity to its layout through ButterKnife. The constructor looks up each view
 * by id, stores it in the activity's matching field and routes clicks on the back icon to
 * onViewClicked; unbind undoes all of this. The binding keeps the activity and the back icon view
 * so that unbind can clear them, and it can be unbound only once.
 */
package com.calvavo.seasonchoice.ui.customservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class CSDetailActivity_ViewBinding implements Unbinder {
  private CSDetailActivity target;

  private View iconBackView;

  @UiThread
  public CSDetailActivity_ViewBinding(CSDetailActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSDetailActivity_ViewBinding(final CSDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the layout lacks the id or the view
    // has another type.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsTaste = Utils.findRequiredViewAsType(source, R.id.goods_taste, "field 'goodsTaste'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.rvPreview = Utils.findRequiredViewAsType(source, R.id.rv_preview, "field 'rvPreview'", RecyclerView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.llPreview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.recName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'recName'", TextView.class);
    target.rectTel = Utils.findRequiredViewAsType(source, R.id.rect_tel, "field 'rectTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    // The debouncing listener drops a click that follows a handled one too closely, so a quick
    // double tap calls onViewClicked once.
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
    CSDetailActivity target = this.target;
    // target doubles as the bound flag: it is nulled before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.goodsName = null;
    target.goodsTaste = null;
    target.goodsPrice = null;
    target.rlGoodsInfo = null;
    target.rvPreview = null;
    target.goodsCount = null;
    target.llPreview = null;
    target.tvQuestion = null;
    target.recName = null;
    target.rectTel = null;

    // Removing the listener ends the anonymous listener's hold on the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
