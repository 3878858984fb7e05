/*
 * Shows each ZxPayBean of an order detail as one item_zx_order row with its title and its value.
 */
package com.calvavo.seasonchoice.ui.order.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;

public class ZxOrderAdapter extends BaseQuickAdapter<OrderDetailRes.ZxPayBean, BaseViewHolder> {
    public ZxOrderAdapter() {
        super(R.layout.item_zx_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailRes.ZxPayBean item) {
        // The value is appended as is after a full-width minus and a yen sign, so a value of 5
        // shows as －￥5.
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.minus_money, "－￥" + item.getValue());
    }
}
