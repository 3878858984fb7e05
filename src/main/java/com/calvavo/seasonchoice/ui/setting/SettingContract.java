/*
 * Declares empty model, presenter and view interfaces for the settings screen, each extending its
 * base interface.
 */
package com.calvavo.seasonchoice.ui.setting;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

/**
 * MVP契约类
 */

public class SettingContract {
    interface M extends IM {

    }

    interface P extends IP {

    }

    interface V extends IV {

    }
}
