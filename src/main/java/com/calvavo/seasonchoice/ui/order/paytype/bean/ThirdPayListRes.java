/*
 * Describes one payment option: its type, amount, tag and discounts from the payload, plus
 * selected and payTypeText, the only two fields that have setters.
 */
package com.calvavo.seasonchoice.ui.order.paytype.bean;

import java.util.List;

/**
 * One pay type row. selected is a 0/1 flag and payTypeText a display label, both set by the
 * screen after parsing.
 */
public class ThirdPayListRes {

    private String payType;
    private String payTypeText;
    private String payAmount;
    private String tag;
    /**
     * Defaults to 0, so each parsed option starts unselected until setSelected(1) is called.
     */
    private int selected;
    private List<DiscountListBean> discountList;

    public String getPayType() {
        return payType;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTag() {
        return tag;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public List<DiscountListBean> getDiscountList() {
        return discountList;
    }

    /**
     * One discount row: a name and the discount, both as text.
     */
    public static class DiscountListBean {

        private String discountName;
        private String discount;

        public String getDiscountName() {
            return discountName;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
