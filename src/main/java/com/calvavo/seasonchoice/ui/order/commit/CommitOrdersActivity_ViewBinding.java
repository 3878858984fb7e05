/*
 * Binds the commit-orders screen's views to fields of CommitOrdersActivity and sends clicks on
 * seven views to the activity's single onViewClicked handler. The constructor looks up each view
 * by resource id in the source view, casts it to the field's declared type and stores it in the
 * activity. Views that take clicks are also kept in this binding's own fields, so unbind can later
 * detach their listeners. unbind may run only once: it clears every activity field and listener,
 * and a second call throws. Butter Knife's DebouncingOnClickListener wraps each handler, which
 * filters rapid repeat clicks.
 */
package com.calvavo.seasonchoice.ui.order.commit;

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

public class CommitOrdersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CommitOrdersActivity target;

  /**
   * The next seven fields hold only the clickable views, so that unbind can remove their
   * listeners, including on views the activity has no field for.
   */
  private View viewLlPreview;

  private View viewRvPreview;

  private View viewIconBack;

  private View viewRlChooseAddr;

  private View viewLlTicket;

  private View viewLlType;

  private View viewPayCommit;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole activity
   * window.
   */
  @UiThread
  public CommitOrdersActivity_ViewBinding(CommitOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrdersActivity_ViewBinding(final CommitOrdersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.addrEmpty = Utils.findRequiredViewAsType(source, R.id.addr_empty, "field 'addrEmpty'", TextView.class);
    target.recName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'recName'", TextView.class);
    target.recTel = Utils.findRequiredViewAsType(source, R.id.rec_tel, "field 'recTel'", TextView.class);
    target.recAddr = Utils.findRequiredViewAsType(source, R.id.rec_addr, "field 'recAddr'", TextView.class);
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
    // llPreview is both a field and a click source, so it is found once, cast for the field and
    // then given a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'onViewClicked'");
    target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    viewLlPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler and pass it the clicked view, so the activity
        // tells the sources apart by that view.
        target.onViewClicked(v);
      }
    });
    target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rl_preview, "field 'rlPreview'", RelativeLayout.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.preName = Utils.findRequiredViewAsType(source, R.id.pre_name, "field 'preName'", TextView.class);
    target.preTaste = Utils.findRequiredViewAsType(source, R.id.pre_taste, "field 'preTaste'", TextView.class);
    target.prePrice = Utils.findRequiredViewAsType(source, R.id.pre_price, "field 'prePrice'", TextView.class);
    target.preAmount = Utils.findRequiredViewAsType(source, R.id.pre_amount, "field 'preAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_preview, "field 'rvPreview' and method 'onViewClicked'");
    target.rvPreview = Utils.castView(view, R.id.rv_preview, "field 'rvPreview'", RecyclerView.class);
    viewRvPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.orginMoney = Utils.findRequiredViewAsType(source, R.id.orgin_money, "field 'orginMoney'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
    target.minusMoney = Utils.findRequiredViewAsType(source, R.id.minus_money, "field 'minusMoney'", TextView.class);
    target.postMoney = Utils.findRequiredViewAsType(source, R.id.post_money, "field 'postMoney'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.rlMinus = Utils.findRequiredViewAsType(source, R.id.rl_minus, "field 'rlMinus'", RelativeLayout.class);
    target.recycleViewZx = Utils.findRequiredViewAsType(source, R.id.recycleViewZx, "field 'recycleViewZx'", RecyclerView.class);
    // From here on the click views have no activity field. Only this binding keeps a reference to
    // them.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_addr, "method 'onViewClicked'");
    viewRlChooseAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket, "method 'onViewClicked'");
    viewLlTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_commit, "method 'onViewClicked'");
    viewPayCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrdersActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding no longer holds the activity and any later
    // unbind fails at the check above.
    this.target = null;

    // After this the activity holds no references into the bound view tree.
    target.addrEmpty = null;
    target.recName = null;
    target.recTel = null;
    target.recAddr = null;
    target.promotionTitle = null;
    target.rvPromotion = null;
    target.llPreview = null;
    target.rlPreview = null;
    target.ivPreview = null;
    target.preName = null;
    target.preTaste = null;
    target.prePrice = null;
    target.preAmount = null;
    target.rvPreview = null;
    target.goodsCount = null;
    target.tvPayType = null;
    target.ticketName = null;
    target.etNote = null;
    target.orginMoney = null;
    target.discountMoney = null;
    target.minusMoney = null;
    target.postMoney = null;
    target.payMoney = null;
    target.rlDiscount = null;
    target.rlMinus = null;
    target.recycleViewZx = null;

    // Each anonymous listener captures the final target, so it has to be removed; otherwise the
    // views would keep the activity reachable.
    viewLlPreview.setOnClickListener(null);
    viewLlPreview = null;
    viewRvPreview.setOnClickListener(null);
    viewRvPreview = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewRlChooseAddr.setOnClickListener(null);
    viewRlChooseAddr = null;
    viewLlTicket.setOnClickListener(null);
    viewLlTicket = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewPayCommit.setOnClickListener(null);
    viewPayCommit = null;
  }
}
