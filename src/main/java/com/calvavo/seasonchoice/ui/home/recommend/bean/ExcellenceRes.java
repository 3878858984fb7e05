/*
 * Carries one response field, promotionList, a list of rows where each row is a list of strings,
 * behind a plain getter and setter.
 */
package com.calvavo.seasonchoice.ui.home.recommend.bean;

import java.util.List;

public class ExcellenceRes {
    private List<List<String>> promotionList;

    public List<List<String>> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<List<String>> promotionList) {
        this.promotionList = promotionList;
    }
}
