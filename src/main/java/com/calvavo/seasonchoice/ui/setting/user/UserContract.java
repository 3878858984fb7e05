/*
 * Defines the view, model and presenter roles for the profile screen; the presenter's getUserData
 * ends in the view's setData, and uploadSuccess reports a finished head upload.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;

/**
 * 描述： MVP契约类
 */
public class UserContract {
    interface V extends IV {
        void setData(UserRes model);

        void uploadSuccess();
    }

    interface M extends IM {

    }

    interface P extends IP {
        void getUserData();
    }
}
