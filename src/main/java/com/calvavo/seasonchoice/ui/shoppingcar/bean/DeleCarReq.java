/*
 * Plain bean carrying one string, cInvCode, through a getter and setter; nothing else is stored.
 */
package com.calvavo.seasonchoice.ui.shoppingcar.bean;

public class DeleCarReq {

    /**
     * cInvCode : string
     */

    private String cInvCode;

    public String getcInvCode() {
        return cInvCode;
    }

    public void setcInvCode(String cInvCode) {
        this.cInvCode = cInvCode;
    }
}
