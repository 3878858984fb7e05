/*
 * Holds one subject article: its link and the goods it features, each with a code, name, thumbnail
 * and price, nested three levels deep under article.
 */
package com.calvavo.seasonchoice.ui.home.subject.bean;

import java.util.List;

public class SubjectDetailRes {

    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    public static class ArticleBean {

        private String link;
        /**
         * Stays null when the article features no goods list, so callers looping over it need to
         * allow for that.
         */
        private List<CInvCodesBean> cInvCodes;

        public String getLink() {
            return link;
        }

        public List<CInvCodesBean> getCInvCodes() {
            return cInvCodes;
        }

        public static class CInvCodesBean {

            private String cInvCode;
            private String cInvName;
            private String cThumPicture;
            private String iPrice;

            public String getCInvCode() {
                return cInvCode;
            }

            public String getCInvName() {
                return cInvName;
            }

            public String getCThumPicture() {
                return cThumPicture;
            }

            /**
             * The price is a string here, not a number.
             */
            public String getIPrice() {
                return iPrice;
            }
        }
    }
}
