/*
 * Payload of the collection list: recordCount and one entry per collected item, with its code,
 * name and thumbnail.
 */
package com.calvavo.seasonchoice.ui.collect.bean;

import java.util.List;

public class CollectRes {

    private int recordCount;
    private List<CollectionListBean> collectionList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<CollectionListBean> getCollectionList() {
        return collectionList;
    }

    public static class CollectionListBean {

        private String cPDCode;
        private String cPDName;
        private String cThumPicture;

        /**
         * Getters capitalize the c, as getCPDCode for cPDCode.
         */
        public String getCPDCode() {
            return cPDCode;
        }

        public String getCPDName() {
            return cPDName;
        }

        public String getCThumPicture() {
            return cThumPicture;
        }
    }
}
