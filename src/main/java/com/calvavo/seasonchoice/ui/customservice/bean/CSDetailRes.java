/*
 * Payload for an after-sales detail, wrapped in aftersales: the description, contact and mobile
 * given, plus a list of InventoryListBean rows from the order package.
 */
package com.calvavo.seasonchoice.ui.customservice.bean;

import com.calvavo.seasonchoice.ui.order.InventoryListBean;

import java.util.List;

public class CSDetailRes {

    private AftersalesBean aftersales;

    public AftersalesBean getAftersales() {
        return aftersales;
    }

    public static class AftersalesBean {

        private String description;
        /**
         * linkMan here, linkman in ApplyServiceReq: the key names differ in case.
         */
        private String linkMan;
        private String mobile;
        private List<InventoryListBean> inventoryList;

        public String getDescription() {
            return description;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getMobile() {
            return mobile;
        }

        public List<InventoryListBean> getInventoryList() {
            return inventoryList;
        }
    }
}
