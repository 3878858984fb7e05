/*
 * Paged list request for one class: class code and type, sort type, page index and page size, all
 * strings written only through setters.
 */
package com.calvavo.seasonchoice.ui.home.sort.bean;

public class SortListReq {

    private String classCode;
    private String classType;
    private String sortType;
    /**
     * Index and size are text, so numeric paging values must be converted before they are set.
     */
    private String iPageIndex;
    private String iPageSize;

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }
}
