/*
 * Groups the view, presenter and model roles of the country screen; the view receives the country
 * response through setData.
 */
package com.calvavo.seasonchoice.ui.abroad;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobaCountryRes;

public class AbroadContract {
	interface V extends IFV {
		void setData(GlobaCountryRes globaCountryRes);
	}

	interface P extends IP {

	}

	interface M extends IM {

	}
}
