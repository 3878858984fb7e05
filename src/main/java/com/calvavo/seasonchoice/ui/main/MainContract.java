/*
 * Groups three empty package-private interfaces, M, V and P, which only extend IM, IV and IP.
 */
package com.calvavo.seasonchoice.ui.main;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class MainContract {
    interface M extends IM {
    }

    interface V extends IV {
    }

    interface P extends IP {
    }
}
