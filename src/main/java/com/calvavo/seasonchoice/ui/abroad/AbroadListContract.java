/*
 * Declares the list screen's roles: the view takes each page through setData and is told of a
 * failed request through loadFailed.
 */
package com.calvavo.seasonchoice.ui.abroad;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalListRes;

public class AbroadListContract {
	interface V extends IV {
		void setData(GlobalListRes globalListRes);

		void loadFailed();
	}

	interface P extends IP {

	}

	interface M extends IM {

	}
}
