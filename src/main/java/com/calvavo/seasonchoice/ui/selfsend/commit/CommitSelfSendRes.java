/*
 * Holds the preview response the commit screen reads: order code, amounts, pay and receive ways,
 * express data, a nested default address and the unshipped orders with their items. The activity
 * uses soCode, payAmount, expressFee, sumAmount, express, AddressList and unshipOrderList.
 */
package com.calvavo.seasonchoice.ui.selfsend.commit;

import java.util.List;

public class CommitSelfSendRes {

    public String soCode;
    public String remark;
    public String totalAmount;
    public String sumAmount;
    public String minusAmount;
    public String orgAmount;
    public String inputDate;
    public String status;
    /**
     * Amounts are strings; the activity parses payAmount and expressFee with Double.valueOf before
     * adding them.
     */
    public String payAmount;
    public String payDate;
    public String title;
    public String taxID;
    public String invoiceID;
    /**
     * Read by the activity under this exact capitalized name for the linkman, phone, address parts
     * and addrID.
     */
    public AddressListBean AddressList;
    public String receiveWay;
    public String payWay;
    public String express;
    public boolean hasaftersale;
    public String expressFee;
    public String totalWeight;
    public String totalVolume;
    public String discountAmount;
    public String expressCode;
    public List<UnshipOrderListBean> unshipOrderList;

    public static class AddressListBean {
        public String addrID;
        public String linkman;
        public String mobile;
        public String province;
        public String city;
        public String district;
        public String address;

    }

    /**
     * One unshipped order; the activity shows its soCode and the thumbnails of its inventoryList
     * items.
     */
    public static class UnshipOrderListBean {
        public String inputDate;
        public String soCode;
        public String status;
        public String totalAmount;
        public String totalWeight;
        public String totalVolume;
        public List<InventoryListBean> inventoryList;

        public static class InventoryListBean {
            public String cInvName;
            public String cThumPicture;
            public List<String> cAttrs;
        }
    }
}
