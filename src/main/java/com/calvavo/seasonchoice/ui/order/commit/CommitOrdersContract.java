/*
 * Groups the screen's model, view and presenter interfaces. The view receives loaded order data
 * through setData and a success notice after committing.
 */
package com.calvavo.seasonchoice.ui.order.commit;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersRes;

public class CommitOrdersContract {
    interface M extends IM {

    }

    interface V extends IV {

        void setData(CommitOrdersRes res);

        void commitSuccess();
    }

    interface P extends IP {

    }
}
