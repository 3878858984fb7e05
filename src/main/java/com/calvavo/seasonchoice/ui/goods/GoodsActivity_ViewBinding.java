/*
 * Connects the goods screen's layout to GoodsActivity. The constructor looks up each view by id
 * and stores it in the activity's fields. It also sends clicks on seven views to the activity's
 * single onClick method through debouncing listeners. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. The expected order is one
 * construction, once the layout is in place, followed by at most one unbind. A second unbind
 * throws because target has already been cleared.
 */
package com.calvavo.seasonchoice.ui.goods;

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

public class GoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value here is how unbind detects
     * a repeated call.
     */
    private GoodsActivity target;
    /**
     * Each of these seven fields keeps a view that was given a click listener, so unbind can
     * remove it. Four of them (back, car, collection, share) are not stored on the activity and
     * can be reached only here.
     */
    private View viewLlSpec;
    private View viewLlPara;
    private View viewAddShopping;
    private View viewIconBack;
    private View viewIconCar;
    private View viewLlCollection;
    private View viewIconShare;

    @UiThread
    public GoodsActivity_ViewBinding(GoodsActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an error quoting the given description if the id is
        // missing or the view is not of the requested class. A layout that drops any of these ids
        // therefore breaks construction of the screen.
        target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", RecyclerView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
        target.newPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
        target.singlePrice = Utils.findRequiredViewAsType(source, R.id.single_price, "field 'singlePrice'", TextView.class);
        target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
        target.goodsStd = Utils.findRequiredViewAsType(source, R.id.goods_std, "field 'goodsStd'", TextView.class);
        target.sellCount = Utils.findRequiredViewAsType(source, R.id.sell_count, "field 'sellCount'", TextView.class);
        target.goodsBrand = Utils.findRequiredViewAsType(source, R.id.goods_brand, "field 'goodsBrand'", TextView.class);
        target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
        target.rlPromotion = Utils.findRequiredViewAsType(source, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        // A view that is both a field and a click source is found once and then cast, so the
        // stored field and the listener refer to the same instance.
        View view = Utils.findRequiredView(source, R.id.ll_spec, "field 'llSpec' and method 'onClick'");
        target.llSpec = Utils.castView(view, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
        viewLlSpec = view;
        // The anonymous listener captures target and passes the clicked view to onClick, which is
        // why unbind has to remove it. Butter Knife's debouncing listener also ignores repeated
        // clicks that arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.specTitle = Utils.findRequiredViewAsType(source, R.id.spec_title, "field 'specTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_para, "field 'llPara' and method 'onClick'");
        target.llPara = Utils.castView(view, R.id.ll_para, "field 'llPara'", LinearLayout.class);
        viewLlPara = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
        target.goodsHint = Utils.findRequiredViewAsType(source, R.id.goods_hint, "field 'goodsHint'", TextView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.add_shopping, "field 'addShopping' and method 'onClick'");
        target.addShopping = Utils.castView(view, R.id.add_shopping, "field 'addShopping'", TextView.class);
        viewAddShopping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linePrice = Utils.findRequiredViewAsType(source, R.id.line_price, "field 'linePrice'", TextView.class);
        // The back, car, collection and share views have no field on the activity; they are bound
        // only for their clicks.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_car, "method 'onClick'");
        viewIconCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
        viewLlCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_share, "method 'onClick'");
        viewIconShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsActivity target = this.target;
        // Reading target into a local before clearing the field makes a second call fail here
        // rather than touch view references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view hierarchy once
        // unbinding is done.
        target.goodsBanner = null;
        target.goodsTitle = null;
        target.newPrice = null;
        target.oldPrice = null;
        target.singlePrice = null;
        target.countryName = null;
        target.goodsStd = null;
        target.sellCount = null;
        target.goodsBrand = null;
        target.goodsDesc = null;
        target.rlPromotion = null;
        target.rvPromotion = null;
        target.llSpec = null;
        target.specTitle = null;
        target.llPara = null;
        target.rvGoodsDetail = null;
        target.goodsHint = null;
        target.ivCollect = null;
        target.addShopping = null;
        target.linePrice = null;

        // Removing each listener cuts the link from the view to the listener that holds the
        // activity. These fields are used without null checks, which holds because the constructor
        // either set all seven or failed.
        viewLlSpec.setOnClickListener(null);
        viewLlSpec = null;
        viewLlPara.setOnClickListener(null);
        viewLlPara = null;
        viewAddShopping.setOnClickListener(null);
        viewAddShopping = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewIconCar.setOnClickListener(null);
        viewIconCar = null;
        viewLlCollection.setOnClickListener(null);
        viewLlCollection = null;
        viewIconShare.setOnClickListener(null);
        viewIconShare = null;
    }
}
