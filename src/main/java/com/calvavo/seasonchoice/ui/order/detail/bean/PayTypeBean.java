/*
 * Holds one payment option: a display title, a payment method string, and flags for whether it is
 * selected and recommended, all set at once by the single constructor.
 */
package com.calvavo.seasonchoice.ui.order.detail.bean;

public class PayTypeBean {
    public String title;
    public String paymethod;
    public boolean isSelected;
    public boolean isRecommend;
    public PayTypeBean(String title,String paymethod,boolean isSelected,boolean isRecommend){
        this.title = title;
        this.paymethod = paymethod;
        this.isSelected = isSelected;
        this.isRecommend = isRecommend;
    }

}
