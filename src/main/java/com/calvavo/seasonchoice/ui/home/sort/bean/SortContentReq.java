/*
 * Request carrying one class code as text, written only through its setter.
 */
package com.calvavo.seasonchoice.ui.home.sort.bean;

public class SortContentReq {

    private String classCode;

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }
}
