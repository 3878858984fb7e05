/*
 * Holds the list of class types, each with only a code and a display name, read through getters.
 */
package com.calvavo.seasonchoice.ui.home.sort.bean;

import java.util.List;

public class SortTypeRes {

    private List<ClassListBean> classList;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public static class ClassListBean {

        private String classCode;
        private String className;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }
    }
}
