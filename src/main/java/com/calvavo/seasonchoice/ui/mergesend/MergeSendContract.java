/*
 * Declares M, V and P on top of IM, IV and IP; only V adds a member, setData, through which
 * MergeSendP passes on a fetched MergeSendRes.
 */
package com.calvavo.seasonchoice.ui.mergesend;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.mergesend.bean.MergeSendRes;

public class MergeSendContract {
    interface M extends IM {
    }

    interface V extends IV {
        void setData(MergeSendRes mergeSendRes);
    }

    interface P extends IP {
    }
}
