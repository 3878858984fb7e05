/*
 * Binds each third-party payment option into an item_pay_type row. It picks the icon and label
 * from the option's payType and shows the discount link only when the option has discounts. It
 * draws the selected or unselected circle from the option's selected flag and shows the recommend
 * badge when a tag is present. Binding also writes the label back into the item, and
 * ThirdPayTypeActivity later reads it as the pay-way text.
 */
package com.calvavo.seasonchoice.ui.order.paytype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;

public class PayTypeAdapter extends BaseQuickAdapter<ThirdPayListRes,BaseViewHolder> {

    public PayTypeAdapter() {
        super(R.layout.item_pay_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdPayListRes item) {
        ImageView ivType = helper.getView(R.id.ivType);
        ImageView aliSelect = helper.getView(R.id.ali_select);
        ImageView ivRecommend = helper.getView(R.id.ivRecommend);
        TextView tvText = helper.getView(R.id.tvText);
        TextView tvYouhui = helper.getView(R.id.tvYouhui);

        // For a payType outside these three, neither the icon nor the text is set here, and the
        // item's payTypeText stays as it was.
        if("alipay".equals(item.getPayType())){
            ivType.setImageResource(R.drawable.pay_type_ali);
            item.setPayTypeText("支付宝");
            tvText.setText(item.getPayTypeText());
        }else if("wxpay".equals(item.getPayType())){
            ivType.setImageResource(R.drawable.pay_type_wechat);
            item.setPayTypeText("微信");
            tvText.setText(item.getPayTypeText());
        }else if("citicpay".equals(item.getPayType())){
            ivType.setImageResource(R.drawable.icon_pay_zx_n);
            item.setPayTypeText("中信银行全付通");
            tvText.setText(item.getPayTypeText());
        }
        // A discount list of size 0 hides the link with GONE, so it takes no space in the row.
        if (item.getDiscountList().size()>0){
            tvYouhui.setVisibility(View.VISIBLE);
        }else {
            tvYouhui.setVisibility(View.GONE);
        }
        // Registers tvYouhui as a child click so that the activity's OnItemChildClickListener
        // receives the tap.
        helper.addOnClickListener(R.id.tvYouhui);

        if (item.getSelected() == 1){
            aliSelect.setImageResource(R.drawable.icon_circle_select);
        }else {
            aliSelect.setImageResource(R.drawable.icon_circle_unselect);
        }

        if (!StringUtils.isEmpty(item.getTag())){
            ivRecommend.setVisibility(View.VISIBLE);
        }else {
            ivRecommend.setVisibility(View.GONE);
        }

    }
}
