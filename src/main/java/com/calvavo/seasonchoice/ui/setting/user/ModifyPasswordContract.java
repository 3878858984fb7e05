/*
 * MVP contract for the password screen; only the view adds a method, modifySuccess, beyond its
 * base interface.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class ModifyPasswordContract {
    interface M extends IM {

    }

    interface V extends IV {
        void modifySuccess();
    }

    interface P extends IP{

    }
}
