/*
 * Declares the view, presenter and model roles for the commit screen; the view receives preview
 * data through setData and a completed submission through commitSuccess.
 */
package com.calvavo.seasonchoice.ui.selfsend.commit;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class CommitSelfSendContract {
    interface V extends IV {
        void setData(CommitSelfSendRes commitSelfSendRes);

        void commitSuccess();
    }

    interface P extends IP {

    }

    interface M extends IM {

    }
}
