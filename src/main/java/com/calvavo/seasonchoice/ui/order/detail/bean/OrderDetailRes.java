/*
 * Holds the full detail of one order: its codes and dates, pay and receive way, express code,
 * title and tax id, address, goods, a single-item block with price, quantity, total and sold, the
 * amounts, other unshipped orders and extra pay lines. It shares AddressRes.AddressListBean and
 * the order package's InventoryListBean with CommitOrdersRes, and CommitOrdersRes reuses ZxPayBean
 * from here, so a change to any of these types affects both payloads.
 */
package com.calvavo.seasonchoice.ui.order.detail.bean;

import com.calvavo.seasonchoice.ui.order.InventoryListBean;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddressRes;

import java.math.BigDecimal;
import java.util.List;

/**
 * Order detail payload. discountAmount and minusAmount are BigDecimals (callers call
 * doubleValue(), and show them as they came, "130.00"); expiredDate and the unshipped-order fields are public, read directly.
 */
public class OrderDetailRes {

    private String soCode;
    private String inputDate;
    public String expiredDate;
    private String payWay;
    private String receiveWay;
    private String expressCode;
    private String title;
    private String taxID;
    private AddressRes.AddressListBean addressList;
    private List<InventoryListBean> inventoryList;
    /**
     * Read through isHasaftersale; it defaults to false when the payload leaves it out.
     */
    private boolean hasaftersale;
    private String cPicture;
    private String gbName;
    private String gbStatus;
    private String iPrice;
    private String iQuantity;
    private String total;
    private String sold;
    private String orgAmount;
    /**
     * BigDecimal keeps the decimal text exact: a value of 130.00 prints with both decimal places,
     * while doubleValue gives 130.0.
     */
    private BigDecimal discountAmount;
    private BigDecimal minusAmount;
    private String expressFee;
    private String payAmount;
    private String sumAmount;
    /**
     * Stays null unless the payload fills it, so code that loops over it needs to allow for that.
     */
    private List<UnshipOrderListBean> unshipOrderList;
    private List<ZxPayBean> zxPay;

    public String getSoCode() {
        return soCode;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getReceiveWay() {
        return receiveWay;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxID() {
        return taxID;
    }

    public AddressRes.AddressListBean getAddressList() {
        return addressList;
    }

    public List<InventoryListBean> getInventoryList() {
        return inventoryList;
    }

    public boolean isHasaftersale() {
        return hasaftersale;
    }

    public String getcPicture() {
        return cPicture;
    }

    public String getGbName() {
        return gbName;
    }

    public String getGbStatus() {
        return gbStatus;
    }

    public String getiPrice() {
        return iPrice;
    }

    public String getiQuantity() {
        return iQuantity;
    }

    public String getTotal() {
        return total;
    }

    public String getSold() {
        return sold;
    }

    public String getOrgAmount() {
        return orgAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public BigDecimal getMinusAmount() {
        return minusAmount;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public List<UnshipOrderListBean> getUnshipOrderList() {
        return unshipOrderList;
    }

    public List<ZxPayBean> getZxPay() {
        return zxPay;
    }


    /**
     * Summary of one other unshipped order: its code, date, total amount and the goods'
     * thumbnails, all as public fields.
     */
    public static class UnshipOrderListBean {

        public String soCode;
        public String inputDate;
        public String totalAmount;
        public List<InventoryListBean> inventoryList;

        /**
         * This is separate from the imported order InventoryListBean; inside UnshipOrderListBean
         * the simple name means this nested class, which holds only a thumbnail.
         */
        public static class InventoryListBean {

            public String cThumPicture;
        }
    }

    /**
     * One label and value line, both text, which CommitOrdersRes also uses for its zxPay list.
     */
    public static class ZxPayBean {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
