/*
 * MVP contract for the detail screen: V receives the loaded WishDetailRes through setData, while M
 * and P add nothing to their base interfaces.
 */
package com.calvavo.seasonchoice.ui.wish;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.wish.bean.WishDetailRes;

public class WishDetailContract {
    interface V extends IV{
        void setData(WishDetailRes wishDetailRes);
    }
    interface M extends IM{}
    interface P extends IP{}
}
