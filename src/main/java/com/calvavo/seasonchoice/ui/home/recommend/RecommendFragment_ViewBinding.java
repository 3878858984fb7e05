/*
 * Wires a RecommendFragment to the views of its inflated layout and removes that wiring again with
 * Butter Knife's Unbinder contract. The constructor finds each view by id in the given root,
 * stores it in a fragment field, and attaches a debouncing click listener to fifteen views, every
 * one of which forwards to the fragment's single onClick method. Each clickable view is also kept
 * in a private field here, so unbind can detach exactly those listeners later. The constructor
 * must run before the fragment touches any bound field. unbind may then run once, after which
 * those fields are null again.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.widget.BannerView;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here is what marks the bindings as already cleared.
   */
  private RecommendFragment target;

  /**
   * Each of these fifteen fields holds a view that received a click listener in the constructor,
   * so unbind can reach it again to set that listener back to null.
   */
  private View seckill1View;
  private View seckill2View;
  private View seckill3View;
  private View specialOfferView;
  private View promotionView;
  private View newView;
  private View recommendView;
  private View hotView;
  private View llHotView;
  /**
   * The ll, title and rl entries from here on have no matching field on the fragment, so this
   * binding holds the only stored reference through which their listeners can be removed.
   */
  private View llPromotionView;
  private View llNewView;
  private View llRecommendView;
  private View llAllView;
  private View titleAboradView;
  private View rlSubjectView;

  /**
   * Must be called on the main thread, with source being the root that holds every id used below;
   * any id that is absent aborts construction with an exception naming the field or method from
   * the description string.
   */
  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that also needs a listener, so the lookup, cast,
    // listener field and listener all act on the same instance.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, and the quoted text appears
    // only in the error raised when the id is missing or the view has the wrong type.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llAbroad = Utils.findRequiredViewAsType(source, R.id.ll_abroad, "field 'llAbroad'", LinearLayout.class);
    target.globalTitle1 = Utils.findRequiredViewAsType(source, R.id.global_title1, "field 'globalTitle1'", TextView.class);
    target.globalDesc1 = Utils.findRequiredViewAsType(source, R.id.global_desc1, "field 'globalDesc1'", TextView.class);
    target.globalPrice1 = Utils.findRequiredViewAsType(source, R.id.global_price1, "field 'globalPrice1'", TextView.class);
    target.globalFlag1 = Utils.findRequiredViewAsType(source, R.id.global_flag1, "field 'globalFlag1'", TextView.class);
    target.globalPeople1 = Utils.findRequiredViewAsType(source, R.id.global_people1, "field 'globalPeople1'", TextView.class);
    target.globalPercent1 = Utils.findRequiredViewAsType(source, R.id.global_percent1, "field 'globalPercent1'", TextView.class);
    target.globalTitle2 = Utils.findRequiredViewAsType(source, R.id.global_title2, "field 'globalTitle2'", TextView.class);
    target.globalDesc2 = Utils.findRequiredViewAsType(source, R.id.global_desc2, "field 'globalDesc2'", TextView.class);
    target.globalFlag2 = Utils.findRequiredViewAsType(source, R.id.global_flag2, "field 'globalFlag2'", TextView.class);
    target.globalPrice2 = Utils.findRequiredViewAsType(source, R.id.global_price2, "field 'globalPrice2'", TextView.class);
    target.globalPeople2 = Utils.findRequiredViewAsType(source, R.id.global_people2, "field 'globalPeople2'", TextView.class);
    target.globalPercent2 = Utils.findRequiredViewAsType(source, R.id.global_percent2, "field 'globalPercent2'", TextView.class);
    target.globalTitle3 = Utils.findRequiredViewAsType(source, R.id.global_title3, "field 'globalTitle3'", TextView.class);
    target.globalDesc3 = Utils.findRequiredViewAsType(source, R.id.global_desc3, "field 'globalDesc3'", TextView.class);
    target.globalFlag3 = Utils.findRequiredViewAsType(source, R.id.global_flag3, "field 'globalFlag3'", TextView.class);
    target.globalPrice3 = Utils.findRequiredViewAsType(source, R.id.global_price3, "field 'globalPrice3'", TextView.class);
    target.globalPeople3 = Utils.findRequiredViewAsType(source, R.id.global_people3, "field 'globalPeople3'", TextView.class);
    target.globalPercent3 = Utils.findRequiredViewAsType(source, R.id.global_percent3, "field 'globalPercent3'", TextView.class);
    target.ivGlobal1 = Utils.findRequiredViewAsType(source, R.id.iv_global1, "field 'ivGlobal1'", ImageView.class);
    target.ivGlobal2 = Utils.findRequiredViewAsType(source, R.id.iv_global2, "field 'ivGlobal2'", ImageView.class);
    target.ivGlobal3 = Utils.findRequiredViewAsType(source, R.id.iv_global3, "field 'ivGlobal3'", ImageView.class);
    target.rlGlobal1 = Utils.findRequiredViewAsType(source, R.id.rl_global1, "field 'rlGlobal1'", RelativeLayout.class);
    target.rlGlobal2 = Utils.findRequiredViewAsType(source, R.id.rl_global2, "field 'rlGlobal2'", RelativeLayout.class);
    target.rlGlobal3 = Utils.findRequiredViewAsType(source, R.id.rl_global3, "field 'rlGlobal3'", RelativeLayout.class);
    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.recommendRefresh = Utils.findRequiredViewAsType(source, R.id.recommend_refresh, "field 'recommendRefresh'", TwinklingRefreshLayout.class);
    // For clickable fields the lookup and the cast are split: the uncast View is kept for the
    // listener, and the cast result goes to the fragment field.
    view = Utils.findRequiredView(source, R.id.seckill_1, "field 'seckill1' and method 'onClick'");
    // castView checks the same view against ImageView and reports the failure under this field's
    // name.
    target.seckill1 = Utils.castView(view, R.id.seckill_1, "field 'seckill1'", ImageView.class);
    seckill1View = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread handles
    // its next message, so a double tap reaches onClick only once; the anonymous class captures
    // the final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and since every listener here calls the
        // same onClick, that view is the only thing that tells the fifteen sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seckill_2, "field 'seckill2' and method 'onClick'");
    target.seckill2 = Utils.castView(view, R.id.seckill_2, "field 'seckill2'", ImageView.class);
    seckill2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seckill_3, "field 'seckill3' and method 'onClick'");
    target.seckill3 = Utils.castView(view, R.id.seckill_3, "field 'seckill3'", ImageView.class);
    seckill3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups and listener bindings are interleaved, but none depends on another, so their
    // order only affects which missing id is reported first.
    target.rvAllGoods = Utils.findRequiredViewAsType(source, R.id.rv_all_goods, "field 'rvAllGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_special_offer, "field 'ivSpecialOffer' and method 'onClick'");
    target.ivSpecialOffer = Utils.castView(view, R.id.iv_special_offer, "field 'ivSpecialOffer'", ImageView.class);
    specialOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSpecialOffer = Utils.findRequiredViewAsType(source, R.id.rv_special_offer, "field 'rvSpecialOffer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_promotion, "field 'ivPromotion' and method 'onClick'");
    target.ivPromotion = Utils.castView(view, R.id.iv_promotion, "field 'ivPromotion'", ImageView.class);
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new, "field 'ivNew' and method 'onClick'");
    target.ivNew = Utils.castView(view, R.id.iv_new, "field 'ivNew'", ImageView.class);
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onClick'");
    target.ivRecommend = Utils.castView(view, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot, "field 'ivHot' and method 'onClick'");
    target.ivHot = Utils.castView(view, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    hotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider views are bound as plain View without a cast, so any view type at these ids is
    // accepted.
    target.dividerSpecial = Utils.findRequiredView(source, R.id.divider_special, "field 'dividerSpecial'");
    target.dividerPromotion = Utils.findRequiredView(source, R.id.divider_promotion, "field 'dividerPromotion'");
    target.dividerNew = Utils.findRequiredView(source, R.id.divider_new, "field 'dividerNew'");
    target.dividerRecommend = Utils.findRequiredView(source, R.id.divider_recommend, "field 'dividerRecommend'");
    target.dividerHot = Utils.findRequiredView(source, R.id.divider_hot, "field 'dividerHot'");
    target.llExcellence = Utils.findRequiredViewAsType(source, R.id.llExcellence, "field 'llExcellence'", LinearLayout.class);
    target.tvExcellence = Utils.findRequiredViewAsType(source, R.id.tvExcellence, "field 'tvExcellence'", TextView.class);
    // These seven ids get a click listener but are never assigned to the fragment, so the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onClick'");
    llHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion, "method 'onClick'");
    llPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onClick'");
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onClick'");
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id title_aborad is used exactly as it stands in the layout resources; renaming it here
    // alone would make the lookup fail at runtime.
    view = Utils.findRequiredView(source, R.id.title_aborad, "method 'onClick'");
    titleAboradView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; if it fails, every field and listener set above stays in place, because nothing
    // is undone on a thrown exception.
    view = Utils.findRequiredView(source, R.id.rl_subject, "method 'onClick'");
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind has to call this version, or the fragment
   * keeps its view references and its listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the fragment's
    // fields are reset.
    RecommendFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing, so each
    // binding supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding already counts as
    // unbound.
    this.target = null;

    // Resets every view field that the constructor set on the fragment, so no view from the
    // discarded layout can be reached through the fragment after its view is destroyed.
    target.nestedScrollView = null;
    target.bannerView = null;
    target.rvRecommend = null;
    target.llAbroad = null;
    target.globalTitle1 = null;
    target.globalDesc1 = null;
    target.globalPrice1 = null;
    target.globalFlag1 = null;
    target.globalPeople1 = null;
    target.globalPercent1 = null;
    target.globalTitle2 = null;
    target.globalDesc2 = null;
    target.globalFlag2 = null;
    target.globalPrice2 = null;
    target.globalPeople2 = null;
    target.globalPercent2 = null;
    target.globalTitle3 = null;
    target.globalDesc3 = null;
    target.globalFlag3 = null;
    target.globalPrice3 = null;
    target.globalPeople3 = null;
    target.globalPercent3 = null;
    target.ivGlobal1 = null;
    target.ivGlobal2 = null;
    target.ivGlobal3 = null;
    target.rlGlobal1 = null;
    target.rlGlobal2 = null;
    target.rlGlobal3 = null;
    target.rvNew = null;
    target.rvPromotion = null;
    target.rvHot = null;
    target.rvSubject = null;
    target.recommendRefresh = null;
    target.seckill1 = null;
    target.seckill2 = null;
    target.seckill3 = null;
    target.rvAllGoods = null;
    target.ivSpecialOffer = null;
    target.rvSpecialOffer = null;
    target.ivPromotion = null;
    target.ivNew = null;
    target.ivRecommend = null;
    target.ivHot = null;
    target.dividerSpecial = null;
    target.dividerPromotion = null;
    target.dividerNew = null;
    target.dividerRecommend = null;
    target.dividerHot = null;
    target.llExcellence = null;
    target.tvExcellence = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
    // fragment through its captured target, so the old views no longer keep the fragment
    // reachable.
    seckill1View.setOnClickListener(null);
    seckill1View = null;
    seckill2View.setOnClickListener(null);
    seckill2View = null;
    seckill3View.setOnClickListener(null);
    seckill3View = null;
    specialOfferView.setOnClickListener(null);
    specialOfferView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
    newView.setOnClickListener(null);
    newView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    hotView.setOnClickListener(null);
    hotView = null;
    // These four and the three below are views the fragment never held, so this is the only place
    // their listeners are cleared.
    llHotView.setOnClickListener(null);
    llHotView = null;
    llPromotionView.setOnClickListener(null);
    llPromotionView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    titleAboradView.setOnClickListener(null);
    titleAboradView = null;
    // After this last line every field of both the binding and the fragment is null, and a new
    // binding needs a fresh constructor call with the new root view.
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
  }
}
