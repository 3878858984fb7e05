/*
 * Binds the order detail activity's views into its fields and wires three of them to its click
 * handler, in the Butter Knife Unbinder style. The constructor looks up every id under a root view
 * and casts each to the field's widget type. For the clickable views it also keeps the raw view
 * and attaches a debouncing listener that forwards to onViewClicked. unbind reverses this: it
 * drops the activity reference, nulls every bound field and detaches the three listeners. Binding
 * must run after the activity's layout is in place, and unbind may run only once per instance.
 */
package com.calvavo.seasonchoice.ui.order.detail;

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

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; unbind nulls it, and the null then marks the
     * bindings as already cleared.
     */
    private OrderDetailActivity target;

    /**
     * These are the raw views whose listeners this binding attached, kept so unbind can remove
     * exactly those listeners; icon_back has no field on the activity, so viewIconBack is its only
     * reference.
     */
    private View viewLlPreview;
    private View viewRvPreview;
    private View viewIconBack;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found by id, whatever container it sits in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the tree or the view is not of the requested
        // class, and the quoted description names the field in that error. A layout that drops one
        // of these ids therefore fails at bind time, not later with a null field.
        target.rlOrderDetail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rlOrderDetail'", RelativeLayout.class);
        target.recName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'recName'", TextView.class);
        target.recTel = Utils.findRequiredViewAsType(source, R.id.rec_tel, "field 'recTel'", TextView.class);
        target.recAddr = Utils.findRequiredViewAsType(source, R.id.rec_addr, "field 'recAddr'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTopay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'tvTopay'", TextView.class);
        target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
        // The raw View is fetched first because it serves twice: it is cast into llPreview and it
        // receives the click listener. The description names both, so a failure message also
        // mentions the method.
        view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'onViewClicked'");
        target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
        viewLlPreview = view;
        // The anonymous listener captures target, which is why the parameter is final and why
        // unbind must detach it; DebouncingOnClickListener collapses rapid repeated taps so that
        // onViewClicked runs once for a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share one handler and pass themselves in, so
                // onViewClicked must tell them apart by the view it receives.
                target.onViewClicked(p0);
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
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
        target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
        target.companyInfo = Utils.findRequiredViewAsType(source, R.id.company_info, "field 'companyInfo'", TextView.class);
        target.snedType = Utils.findRequiredViewAsType(source, R.id.sned_type, "field 'snedType'", TextView.class);
        target.ticketTitle = Utils.findRequiredViewAsType(source, R.id.ticket_title, "field 'ticketTitle'", TextView.class);
        target.ticketCode = Utils.findRequiredViewAsType(source, R.id.ticket_code, "field 'ticketCode'", TextView.class);
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        target.orginMoney = Utils.findRequiredViewAsType(source, R.id.orgin_money, "field 'orginMoney'", TextView.class);
        target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
        target.minusMoney = Utils.findRequiredViewAsType(source, R.id.minus_money, "field 'minusMoney'", TextView.class);
        target.postMoney = Utils.findRequiredViewAsType(source, R.id.post_money, "field 'postMoney'", TextView.class);
        target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
        target.operate0 = Utils.findRequiredViewAsType(source, R.id.operate0, "field 'operate0'", TextView.class);
        target.operate1 = Utils.findRequiredViewAsType(source, R.id.operate1, "field 'operate1'", TextView.class);
        target.operate2 = Utils.findRequiredViewAsType(source, R.id.operate2, "field 'operate2'", TextView.class);
        target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
        target.rlMinus = Utils.findRequiredViewAsType(source, R.id.rl_minus, "field 'rlMinus'", RelativeLayout.class);
        target.rlGlobalStatus = Utils.findRequiredViewAsType(source, R.id.rl_global_status, "field 'rlGlobalStatus'", RelativeLayout.class);
        target.globalStatus = Utils.findRequiredViewAsType(source, R.id.global_status, "field 'globalStatus'", TextView.class);
        target.globalDesc = Utils.findRequiredViewAsType(source, R.id.global_desc, "field 'globalDesc'", TextView.class);
        target.globalCount = Utils.findRequiredViewAsType(source, R.id.global_count, "field 'globalCount'", TextView.class);
        target.recycleViewZx = Utils.findRequiredViewAsType(source, R.id.recycleViewZx, "field 'recycleViewZx'", RecyclerView.class);
        // Only a listener is bound for icon_back, so the description mentions just the method.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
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
        // Reads the reference into a local before checking it, so a second call finds null and
        // throws instead of touching the activity again.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the constructor's assignments, including rvPromotion and
        // recycleViewZx, which have no listener; a field bound there but not nulled here keeps its
        // view after unbind.
        target.rlOrderDetail = null;
        target.recName = null;
        target.recTel = null;
        target.recAddr = null;
        target.tvTime = null;
        target.tvTopay = null;
        target.orderType = null;
        target.llPreview = null;
        target.rlPreview = null;
        target.ivPreview = null;
        target.preName = null;
        target.preTaste = null;
        target.prePrice = null;
        target.preAmount = null;
        target.rvPreview = null;
        target.goodsCount = null;
        target.orderCode = null;
        target.orderTime = null;
        target.payType = null;
        target.companyInfo = null;
        target.snedType = null;
        target.ticketTitle = null;
        target.ticketCode = null;
        target.rvPromotion = null;
        target.orginMoney = null;
        target.discountMoney = null;
        target.minusMoney = null;
        target.postMoney = null;
        target.payAmount = null;
        target.operate0 = null;
        target.operate1 = null;
        target.operate2 = null;
        target.rlDiscount = null;
        target.rlMinus = null;
        target.rlGlobalStatus = null;
        target.globalStatus = null;
        target.globalDesc = null;
        target.globalCount = null;
        target.recycleViewZx = null;

        // Listeners are removed before the view references are dropped, because each listener
        // holds the activity and would otherwise keep it reachable from its view.
        viewLlPreview.setOnClickListener(null);
        viewLlPreview = null;
        viewRvPreview.setOnClickListener(null);
        viewRvPreview = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
    }
}
