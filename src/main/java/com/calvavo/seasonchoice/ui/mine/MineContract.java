/*
 * Contract for the profile screen: the view receives the user's profile data and a fresh web token
 * from the presenter.
 */
package com.calvavo.seasonchoice.ui.mine;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;

public class MineContract {

    interface M extends IM {

    }

    interface V extends IFV {
        void setData(UserRes userRes);

        void setNewToken(String token);
    }

    interface P extends IP {

    }
}
