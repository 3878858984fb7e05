/*
 * Request for one page of a region's list: the region code plus page index and size, all as
 * strings, like PageReq.
 */
package com.calvavo.seasonchoice.ui.abroad.bean;

public class GlobalBuyListReq {

    private String regionCode;
    private String iPageIndex;
    private String iPageSize;

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }
}
