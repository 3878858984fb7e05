/*
 * Groups the login screen's model, view and presenter interfaces; only the view declares methods,
 * which LoginP calls on LoginActivity.
 */
package com.calvavo.seasonchoice.ui.login;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;

public class LoginContract {
    interface M extends IM {

    }

    interface V extends IV {
        void loginSuccess();

        void sendVercode();

        void bindThirdAccount(String wechatId, String alipayID, String qqID);

        //切换登录身份（普通用户/商家）
        void switchLogin();
    }

    interface P extends IP {
    }

}
