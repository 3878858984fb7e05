/*
 * Declares empty model, view and presenter interfaces for the search screen, each extending its
 * shared base interface.
 */
package com.calvavo.seasonchoice.ui.search;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class SearchContract {
    interface M extends IM {
    }

    interface V extends IV {
    }

    interface P extends IP {
    }
}
