/*
 * Wraps a list of inventory entries, kept as strings, behind one getter and setter.
 */
package com.calvavo.seasonchoice.ui.order.commit.bean;

import java.util.List;

public class CommitOrdersDataReq {
    private List<String> inventoryList;

    public List<String> getInventoryList() {
        return inventoryList;
    }

    public void setInventoryList(List<String> inventoryList) {
        this.inventoryList = inventoryList;
    }
}
