/*
 * Paged request for a recommended list under one code, with page index, page size and sort type
 * all as strings, so callers turn numbers into text before setting them.
 */
package com.calvavo.seasonchoice.ui.home.recommend.bean;

public class RecommendListReq {

    private String cTCode;
    private String iPageIndex;
    private String iPageSize;
    private String sortType;

    public void setcTCode(String cTCode) {
        this.cTCode = cTCode;
    }

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
