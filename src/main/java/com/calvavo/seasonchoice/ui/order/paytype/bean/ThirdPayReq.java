/*
 * Request bean for a third-party payment, carrying payment type, soCode and amount; the amount
 * stays text, so no numeric parsing or rounding happens here.
 */
package com.calvavo.seasonchoice.ui.order.paytype.bean;

public class ThirdPayReq {
    private String payType;
    private String soCode;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSoCode() {
        return soCode;
    }

    public void setSoCode(String soCode) {
        this.soCode = soCode;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    private String payAmount;
}
