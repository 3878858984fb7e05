package com.calvavo.seasonchoice.ui.goods.bean;

/**
 * Holds a single code value; accessors keep the getc/setc spelling.
 */
public class GoodsReq {
    private String cCode;

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }
}
