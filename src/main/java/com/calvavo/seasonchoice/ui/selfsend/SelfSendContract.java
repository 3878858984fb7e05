/*
 * Groups the view, model and presenter interfaces for the self-send screen; only the view adds a
 * method, setData, which receives the loaded storage response.
 */
package com.calvavo.seasonchoice.ui.selfsend;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.selfsend.bean.SelfSendReposityRes;

public class SelfSendContract {
    interface V extends IV {
        
        void setData(SelfSendReposityRes selfSendReposityRes);
    }

    interface M extends IM {
    }


    interface P extends IP {
    }
    
}
