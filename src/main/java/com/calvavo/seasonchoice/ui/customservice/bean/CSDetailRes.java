package com.calvavo.seasonchoice.ui.customservice.bean;

import java.util.List;

public class CSDetailRes {

    private AftersalesBean aftersales;

    public AftersalesBean getAftersales() {
        return aftersales;
    }

    public static class AftersalesBean {

        private String description;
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

        public static class InventoryListBean {

            private String cInvName;
            private String cThumPicture;
            private List<String> cAttrs;

            public String getCInvName() {
                return cInvName;
            }

            public String getCThumPicture() {
                return cThumPicture;
            }

            public List<String> getCAttrs() {
                return cAttrs;
            }
        }
    }
}
