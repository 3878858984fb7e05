/*
 * Contract for the invoice form: the view has one success callback and the presenter interface
 * declares nothing, so the activity calls TicketDetailP's own methods.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class TicketDetailContract {

    interface M extends IM {

    }

    interface V extends IV {
        void modifySuccess();
    }

    interface P extends IP {

    }
}
