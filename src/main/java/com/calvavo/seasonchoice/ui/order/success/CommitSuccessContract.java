/*
 * Declares empty model, view and presenter roles for the success screen, each only extending the
 * shared base interfaces.
 */
package com.calvavo.seasonchoice.ui.order.success;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class CommitSuccessContract {
    interface M extends IM {

    }

    interface V extends IV {
    }

    interface P extends IP {
    }
}
