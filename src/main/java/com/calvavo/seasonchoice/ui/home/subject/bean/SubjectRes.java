/*
 * Holds one page of subject articles: a total record count plus each article's id, title,
 * description and cover.
 */
package com.calvavo.seasonchoice.ui.home.subject.bean;

import java.util.List;

public class SubjectRes {

    /**
     * Remains 0 when the count is missing, because int fields default to zero.
     */
    private int recordCount;
    private List<ArticleListBean> articleList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public static class ArticleListBean {

        private String ACID;
        private String cTitle;
        private String cDescription;
        private String cCover;

        public String getACID() {
            return ACID;
        }

        public String getCTitle() {
            return cTitle;
        }

        public String getCDescription() {
            return cDescription;
        }

        public String getCCover() {
            return cCover;
        }
    }
}
