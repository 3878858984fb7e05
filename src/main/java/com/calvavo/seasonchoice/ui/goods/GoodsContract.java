/*
 * Groups the view, presenter and model interfaces for the goods screen. The view receives the
 * loaded detail and one callback for each successful action.
 */
package com.calvavo.seasonchoice.ui.goods;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.goods.bean.GoodsRes;

public class GoodsContract {
    interface V extends IV {
        void setData(GoodsRes res);

        void addToshoppingCarSuccess();

        void collectSuccess();

        void noticeSuccess();
    }

    interface P extends IP {

    }

    interface M extends IM {

    }
}
