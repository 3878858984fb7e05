/*
 * Binds each discount entry from a third-party pay listing into an item_discount_message row,
 * showing its name and its amount after a full-width minus sign and yuan symbol.
 */
package com.calvavo.seasonchoice.widget.discount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;

public class DiscountMessageAdapter extends BaseQuickAdapter<ThirdPayListRes.DiscountListBean,BaseViewHolder>{
    public DiscountMessageAdapter() {
        super(R.layout.item_discount_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdPayListRes.DiscountListBean item) {
        helper.setText(R.id.tvTitle,item.getDiscountName());
        helper.setText(R.id.tvPrice,"－￥"+item.getDiscount());
    }
}
