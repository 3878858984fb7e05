/*
 * Lists the three callbacks the recovery presenter sends its view: code sent, phone and code
 * verified, password reset; M and P add nothing.
 */
package com.calvavo.seasonchoice.ui.password;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class ForgetPasswordContract {
    interface M extends IM{


    }

    interface V extends IV{
        void sendVercode();

        void checkSuccess();

        void resetSuccess();
    }

    interface P extends IP{


    }
}
