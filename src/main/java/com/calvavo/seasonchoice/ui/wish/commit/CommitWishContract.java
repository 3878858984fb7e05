/*
 * Groups the view, presenter and model interfaces for the wish-submission screen; only the view
 * adds a method, commitSuccess, which reports a finished submission to the screen.
 */
package com.calvavo.seasonchoice.ui.wish.commit;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class CommitWishContract {

    interface V extends IV {
        void commitSuccess();
    }

    interface P extends IP {

    }

    interface M extends IM {

    }
}
