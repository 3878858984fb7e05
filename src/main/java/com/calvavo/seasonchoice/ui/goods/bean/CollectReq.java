package com.calvavo.seasonchoice.ui.goods.bean;

/**
 * Holds a single product code; accessors keep the getc/setc spelling.
 */
public class CollectReq {
    private String cPDCode;

    public String getcPDCode() {
        return cPDCode;
    }

    public void setcPDCode(String cPDCode) {
        this.cPDCode = cPDCode;
    }
}
