/*
 * Paged search request: the search key plus page index, page size and sort type, each kept as a
 * string and written only through its setter.
 */
package com.calvavo.seasonchoice.ui.home.recommend.bean;

public class SearchListReq {

    private String searchKey;
    private String iPageIndex;
    private String iPageSize;
    private String sortType;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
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
