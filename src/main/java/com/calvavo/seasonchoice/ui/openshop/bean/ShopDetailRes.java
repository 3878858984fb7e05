/*
 * Holds one shop's detail under a single shopInfo object: code, name, introduction, advice text
 * and pictures.
 */
package com.calvavo.seasonchoice.ui.openshop.bean;

import java.util.List;

public class ShopDetailRes {

    private ShopInfoBean shopInfo;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public static class ShopInfoBean {

        private String shopCode;
        private String shopName;
        private String shopIntro;
        private String advice;
        /**
         * Nested lists: each outer entry is itself a list of strings, so callers index twice to
         * reach one value.
         */
        private List<List<String>> lstPicture;

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopIntro() {
            return shopIntro;
        }

        public String getAdvice() {
            return advice;
        }

        public List<List<String>> getLstPicture() {
            return lstPicture;
        }
    }
}
