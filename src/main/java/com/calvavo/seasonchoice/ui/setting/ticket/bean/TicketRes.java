/*
 * Response holding a list of invoice titles. Each InvoiceListBean has read-only getters for
 * invoiceID and the seven fields that AddTicketReq and EditTicketReq set, so one row can fill an
 * edit request field for field.
 */
package com.calvavo.seasonchoice.ui.setting.ticket.bean;

import java.util.List;

public class TicketRes {

    private List<InvoiceListBean> invoiceList;

    /**
     * Returns the stored list as it is, or null if the list was never filled.
     */
    public List<InvoiceListBean> getInvoiceList() {
        return invoiceList;
    }

    public static class InvoiceListBean {

        private String invoiceID;
        private String title;
        private String taxID;
        private String address;
        private String mobile;
        private String bankName;
        private String bankNo;
        private String email;

        public String getInvoiceID() {
            return invoiceID;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxID() {
            return taxID;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getEmail() {
            return email;
        }
    }
}
