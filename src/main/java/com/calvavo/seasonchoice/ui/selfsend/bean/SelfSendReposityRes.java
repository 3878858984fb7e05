/*
 * Plain data holder for one response: shipping and unshipped order counts, maximum storage volume,
 * weight and days, and a list of unshipped orders. Each order carries its items' names, thumbnails
 * and attribute strings, and its totals are strings rather than numbers.
 */
package com.calvavo.seasonchoice.ui.selfsend.bean;

import java.util.List;

public class SelfSendReposityRes {
    public int shipingCount;
    public int unshipCount;
    public double maxStorageVolume;
    public double maxStorageWeight;
    public int maxStorageDay;
    public List<UnshipOrderListBean> unshipOrderList;

    public static class UnshipOrderListBean {
        public String inputDate;
        public String totalVolume;
        public String status;
        public String soCode;
        public String totalAmount;
        public String totalWeight;
        public List<InventoryListBean> inventoryList;

        public static class InventoryListBean {
            public String cInvName;
            public String cThumPicture;
            public List<String> cAttrs;
        }
    }
}
