/*
 * Declares a cart contract whose view extends IFV instead of IV. Alongside the same load, delete
 * and modify callbacks as GoodsCarContract.V, it adds setExcellence for recommendation results.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;

public class ShoppingCarContract {


    interface M extends IM {

    }

    interface V extends IFV {

        void setExcellence(ExcellenceRes excellenceRes);
        void setData(ShoppingCarRes shoppingCarRes);

        void loadFailed();

        void deleSuccess(boolean isCheckAll);
        void modifySuccess();

    }

    interface P extends IP {

    }
}
