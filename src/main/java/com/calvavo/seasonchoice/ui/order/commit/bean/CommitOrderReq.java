/*
 * Holds the fields of an order-commit request: order code, payment and receiving codes, express
 * company and fee, total amount, remark, invoice ID and delivery address ID. Every value,
 * including the numeric codes and the amounts, is stored as a String through plain getters and
 * setters.
 */
package com.calvavo.seasonchoice.ui.order.commit.bean;

public class CommitOrderReq {

    /**
     * payWay：支付方式 0：网上支付 1：公司转账
     * receiveWay：收货方式 0：代发 1：自提  2:自主发货
     * express：快递公司名称
     * expressFee：快递费
     * payAmount：总金额
     * remark：备注
     * invoiceID:发票ID
     * addrID:送货地址ID
     */

    private String soCode;
    /**
     * Codes and amounts are kept as text, so whoever fills this request supplies them already
     * formatted. PayTypeActivity works with the payment and receiving codes as ints (0/1 and
     * 0/1/2), which match the codes listed above.
     */
    private String payWay;
    private String receiveWay;
    private String express;
    private String expressFee;
    private String payAmount;
    private String remark;
    private String invoiceID;
    private String addrID;

    public String getSoCode() {
        return soCode;
    }

    public void setSoCode(String soCode) {
        this.soCode = soCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(String receiveWay) {
        this.receiveWay = receiveWay;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public String getAddrID() {
        return addrID;
    }

    public void setAddrID(String addrID) {
        this.addrID = addrID;
    }
}
