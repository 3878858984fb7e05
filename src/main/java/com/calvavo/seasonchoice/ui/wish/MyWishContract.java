package com.calvavo.seasonchoice.ui.wish;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.wish.bean.SeeWishRes;
import com.calvavo.seasonchoice.ui.wish.bean.WishRes;

/**
 * MVP contract for the wish screen. V receives the two lists, and hears when the wishes failed to
 * load. M and P add nothing to their base interfaces.
 */
public class MyWishContract {
    interface V extends IV{
        void setWishData(WishRes wishRes);

        void setSeeWish(SeeWishRes seeWishRes);

        void loadFailed();
    }
    interface M extends IM{}
    interface P extends IP{}
}
