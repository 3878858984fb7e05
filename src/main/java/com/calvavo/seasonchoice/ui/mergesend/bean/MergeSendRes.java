/*
 * Plain response holder for a list of unshipped orders, each carrying its totals as strings and
 * the inventory items it contains; all fields are public and read directly.
 */
package com.calvavo.seasonchoice.ui.mergesend.bean;

import java.util.List;

public class MergeSendRes {

    public List<UnshipOrderListBean> unshipOrderList;

    public static class UnshipOrderListBean {
        /**
         * Local selection flag, false for each newly created order bean.
         */
        public boolean isSelected=false;
        public String inputDate;
        public String soCode;
        public String status;
        public String totalAmount;
        public String totalVolume;
        public String totalWeight;
        public List<InventoryListBean> inventoryList;

        public static class InventoryListBean {
            public String cInvName;
            public String cThumPicture;
            public List<String> cAttrs;
        }
    }
}
