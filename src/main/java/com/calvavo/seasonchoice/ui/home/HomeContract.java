package com.calvavo.seasonchoice.ui.home;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;

/**
 * Home screen contracts; each only extends its base interface and adds nothing.
 */
public class HomeContract {

    interface V extends IFV {

    }

    interface P extends IP {

    }

    interface M extends IM {

    }
}
