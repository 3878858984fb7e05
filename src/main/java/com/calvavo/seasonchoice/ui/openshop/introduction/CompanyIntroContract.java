/*
 * Declares empty V, P and M interfaces that only extend the base types IFV, IP and IM.
 */
package com.calvavo.seasonchoice.ui.openshop.introduction;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;

public class CompanyIntroContract {
    interface V extends IFV {

    }
    interface P extends IP {

    }
    interface M extends IM {

    }
}
