/*
 * Declares the view callbacks GoodsCarP uses to report cart loading, deletion and quantity changes
 * back to GoodsCarActivity; M and P add nothing to their base interfaces.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;

public class GoodsCarContract {


    interface M extends IM {

    }

    interface V extends IV {

        void setData(ShoppingCarRes shoppingCarRes);

        void loadFailed();
        void deleSuccess(boolean isCheckAll);
        void modifySuccess();

    }

    interface P extends IP {

    }
}
