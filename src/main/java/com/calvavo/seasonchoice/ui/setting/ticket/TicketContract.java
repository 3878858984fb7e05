/*
 * Interfaces for the invoice list: the view receives the loaded response and a delete callback,
 * and the presenter contract declares only the list load.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.TicketRes;

public class TicketContract {

    interface M extends IM {

    }

    interface V extends IV {

        void setData(TicketRes ticketRes);

        void deleSuccess();
    }

    interface P extends IP {
        void getTicketData();
    }
}
