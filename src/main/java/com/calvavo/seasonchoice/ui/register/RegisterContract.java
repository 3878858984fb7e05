/*
 * Declares the register view callbacks sendVercode and registerSuccess, with model and presenter
 * interfaces that add nothing to their bases.
 */
package com.calvavo.seasonchoice.ui.register;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class RegisterContract {

    interface V extends IV {
        void sendVercode();

        void registerSuccess();
    }

    interface M extends IM {

    }

    interface P extends IP {

    }
}
