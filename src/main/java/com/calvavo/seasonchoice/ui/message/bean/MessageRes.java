/*
 * Response body for one page of notifications, holding the total number of records across all
 * pages and the notifications on this page, with plain getters and setters.
 */
package com.calvavo.seasonchoice.ui.message.bean;

import java.util.List;

public class MessageRes {

    /**
     * Total across all pages, not the size of notifyList; MessageActivity compares it with pages
     * times 20 to stop loading more.
     */
    private int recordCount;
    /**
     * MessageActivity checks this for null before appending it.
     */
    private List<NotifyListBean> notifyList;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<NotifyListBean> getNotifyList() {
        return notifyList;
    }

    public void setNotifyList(List<NotifyListBean> notifyList) {
        this.notifyList = notifyList;
    }

    /**
     * One notification. The message list shows only cMessage; the other fields are carried but not
     * displayed there.
     */
    public static class NotifyListBean {

        private String notifyID;
        private String cInvCode;
        private String cMessage;
        private String hasRead;
        private String date;

        public String getNotifyID() {
            return notifyID;
        }

        public void setNotifyID(String notifyID) {
            this.notifyID = notifyID;
        }

        public String getCInvCode() {
            return cInvCode;
        }

        public void setCInvCode(String cInvCode) {
            this.cInvCode = cInvCode;
        }

        public String getCMessage() {
            return cMessage;
        }

        public void setCMessage(String cMessage) {
            this.cMessage = cMessage;
        }

        public String getHasRead() {
            return hasRead;
        }

        public void setHasRead(String hasRead) {
            this.hasRead = hasRead;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
