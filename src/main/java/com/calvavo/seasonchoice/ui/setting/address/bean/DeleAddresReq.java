/*
 * Holds one address id, which Gson sends as the body of both the delete and set-default requests.
 */
package com.calvavo.seasonchoice.ui.setting.address.bean;

public class DeleAddresReq {

    private String addrID;

    public String getAddrID() {
        return addrID;
    }

    public void setAddrID(String addrID) {
        this.addrID = addrID;
    }
}
