/*
 * Holds a single globalType string for a request, exposed through a plain getter and setter.
 */
package com.calvavo.seasonchoice.ui.abroad.bean;

public class AbroadReq {

    private String globalType;

    public String getGlobalType() {
        return globalType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }
}
