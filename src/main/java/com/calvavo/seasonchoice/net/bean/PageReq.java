package com.calvavo.seasonchoice.net.bean;

/**
 * Paging request: page index and page size, both sent as strings.
 */
public class PageReq {

    private String iPageIndex;
    private String iPageSize;

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }
}
