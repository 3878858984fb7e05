/*
 * Request bean carrying one ACID string, read and set through plain accessors.
 */
package com.calvavo.seasonchoice.ui.home.subject.bean;

public class SubjectDetailReq {

    private String ACID;

    public String getACID() {
        return ACID;
    }

    public void setACID(String ACID) {
        this.ACID = ACID;
    }
}
