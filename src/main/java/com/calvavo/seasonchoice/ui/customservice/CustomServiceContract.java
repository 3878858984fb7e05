/*
 * Declares the view, model and presenter roles for the after-sales form; the view adds only a
 * callback for a successful submission.
 */
package com.calvavo.seasonchoice.ui.customservice;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class CustomServiceContract {
    interface V extends IV {
        void applySuccess();
    }

    interface M extends IM {

    }

    interface P extends IP {
    }
}
