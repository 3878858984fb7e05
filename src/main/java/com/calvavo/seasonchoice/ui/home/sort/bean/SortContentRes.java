/*
 * Holds the contents under one class as two lists, one of sub-classes and one of brands, both read
 * through getters and null if never filled.
 */
package com.calvavo.seasonchoice.ui.home.sort.bean;

import java.util.List;

public class SortContentRes {

    private List<ClassListBean> classList;
    private List<BrandListBean> brandList;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public static class ClassListBean {

        private String classCode;
        private String className;
        private String logo;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * Has the same three fields as ClassListBean but is a separate class, so a brand entry also
     * carries a class code, class name and logo, and the two types cannot be swapped.
     */
    public static class BrandListBean {

        private String classCode;
        private String className;
        private String logo;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getLogo() {
            return logo;
        }
    }
}
