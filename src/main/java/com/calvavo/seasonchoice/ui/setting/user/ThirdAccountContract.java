/*
 * Declares the bind and unbind results the view receives; ThirdAccountActivity reads the int as 0
 * for WeChat, 1 for Alipay and 2 for QQ.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class ThirdAccountContract {
	interface M extends IM {
		
	}
	
	interface V extends IV {
		void bindSuccess(int type);
		void unbindSuccess(int type);
	}
	
	interface P extends IP {
		
	}
}
