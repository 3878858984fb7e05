/*
 * Request holding a list of order strings; setOrderList stores the list it is given, not a copy.
 */
package com.calvavo.seasonchoice.ui.selfsend.commit;

import java.util.List;

public class CommitSelfSendReq {

    private List<String> orderList;

    public void setOrderList(List<String> orderList) {
        this.orderList = orderList;
    }
}
