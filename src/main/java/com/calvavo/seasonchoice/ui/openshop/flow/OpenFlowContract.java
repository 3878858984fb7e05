/*
 * Declares empty MVP role interfaces for the opening-flow tab; its view extends IFV, the
 * fragment-side base.
 */
package com.calvavo.seasonchoice.ui.openshop.flow;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;

public class OpenFlowContract {

    interface V extends IFV {

    }

    interface M extends IM {
    }

    interface P extends IP {
    }
}
