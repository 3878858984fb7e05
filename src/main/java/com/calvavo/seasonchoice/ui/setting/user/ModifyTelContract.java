/*
 * MVP contract for the phone screen; the view adds modifySuccess and one callback per code
 * request, for the old and new numbers.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class ModifyTelContract {
    interface M extends IM {

    }

    interface V extends IV {
        void modifySuccess();
        void getOldVerCode();
        void getNewVerCode();
    }

    interface P extends IP{

    }
}
