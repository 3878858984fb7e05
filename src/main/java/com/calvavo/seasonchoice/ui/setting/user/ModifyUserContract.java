/*
 * Declares the view callback the user-info screens need: modifySuccess, called once the server
 * accepts a change.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class ModifyUserContract {
	interface M extends IM {
		
	}
	
	interface V extends IV {
		void modifySuccess();
	}
	
	interface P extends IP {
		
	}
}
