/*
 * Request body for changing a stored invoice title: the seven fields of AddTicketReq plus
 * invoiceID, set one by one through setters with no getters.
 */
package com.calvavo.seasonchoice.ui.setting.ticket.bean;

public class EditTicketReq {

    /**
     * Same field name as TicketRes.InvoiceListBean uses, so a listed row's getInvoiceID value can
     * be passed straight to setInvoiceID.
     */
    private String invoiceID;
    private String title;
    private String taxID;
    private String address;
    private String mobile;
    private String bankName;
    private String bankNo;
    private String email;

    public void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTaxID(String taxID) {
        this.taxID = taxID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
