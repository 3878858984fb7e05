/*
 * Holds a list of search strings; when more than five are stored, the getter returns only the last
 * five, as a subList view.
 */
package com.calvavo.seasonchoice.ui.search.bean;

import java.util.List;

public class SearchHistoryJson {
    private List<String> json;

    public List<String> getJson() {
        //获取的时候，只返回 最后5个数据
        return json!=null&&json.size()>5 ? json.subList(json.size()-5,json.size()):json;
    }

    public void setJson(List<String> json) {
        this.json = json;
    }
}
