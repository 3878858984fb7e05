/*
 * Connects the activity's view fields to views looked up by ID in a root view, and routes clicks
 * on four views to the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. Each clickable view is kept in its own field so unbind can remove its
 * listener later; unbind then nulls every bound field on the activity and works only once.
 */
package com.calvavo.seasonchoice.ui.selfsend.commit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvavo.seasonchoice.R;

public class CommitSelfSendActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private CommitSelfSendActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View viewRlChooseAddr;
    private View viewTvPayType;
    private View viewIconBack;
    private View viewPayCommit;

    @UiThread
    public CommitSelfSendActivity_ViewBinding(CommitSelfSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommitSelfSendActivity_ViewBinding(final CommitSelfSendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the ID is missing or the view has another type, and
        // the description string names the field in that error.
        target.recName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'recName'", TextView.class);
        target.recTel = Utils.findRequiredViewAsType(source, R.id.rec_tel, "field 'recTel'", TextView.class);
        target.recAddr = Utils.findRequiredViewAsType(source, R.id.rec_addr, "field 'recAddr'", TextView.class);
        target.addrEmpty = Utils.findRequiredViewAsType(source, R.id.addr_empty, "field 'addrEmpty'", TextView.class);
        // Views that are both a field and a click target are looked up once, cast for the field,
        // saved, then given a listener.
        View view = Utils.findRequiredView(source, R.id.rl_choose_addr, "field 'rlChooseAddr' and method 'onViewClicked'");
        target.rlChooseAddr = Utils.castView(view, R.id.rl_choose_addr, "field 'rlChooseAddr'", RelativeLayout.class);
        viewRlChooseAddr = view;
        // Every listener forwards the clicked view to the single onViewClicked, which picks its
        // action by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
        target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        viewTvPayType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.postMoney = Utils.findRequiredViewAsType(source, R.id.post_money, "field 'postMoney'", TextView.class);
        target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
        target.overTimeHint = Utils.findRequiredViewAsType(source, R.id.over_time_hint, "field 'overTimeHint'", ImageView.class);
        target.overTimeMoney = Utils.findRequiredViewAsType(source, R.id.over_time_money, "field 'overTimeMoney'", TextView.class);
        target.agreeProtocol = Utils.findRequiredViewAsType(source, R.id.agree_protocol, "field 'agreeProtocol'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
        // icon_back and pay_commit have no field on the activity; only their saved view and click
        // listener are set.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_commit, "method 'onViewClicked'");
        viewPayCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitSelfSendActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so the state already counts as unbound while clearing
        // runs.
        this.target = null;

        target.recName = null;
        target.recTel = null;
        target.recAddr = null;
        target.addrEmpty = null;
        target.rlChooseAddr = null;
        target.tvPayType = null;
        target.llType = null;
        target.orderCount = null;
        target.rvContent = null;
        target.postMoney = null;
        target.tvOverTime = null;
        target.overTimeHint = null;
        target.overTimeMoney = null;
        target.agreeProtocol = null;
        target.tvProtocol = null;
        target.payMoney = null;

        // Removing listeners drops the views' references to the activity.
        viewRlChooseAddr.setOnClickListener(null);
        viewRlChooseAddr = null;
        viewTvPayType.setOnClickListener(null);
        viewTvPayType = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewPayCommit.setOnClickListener(null);
        viewPayCommit = null;
    }
}
