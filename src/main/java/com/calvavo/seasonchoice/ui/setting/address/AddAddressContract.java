/*
 * Declares the address form's MVP interfaces; only the view adds a method, the addSuccess callback
 * used after either kind of save.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

/**
 * MVP契约类
 */

public class AddAddressContract {
    interface M extends IM {

    }

    interface P extends IP {

    }

    interface V extends IV {
        void addSuccess();
    }
}
