/*
 * Declares the contract for the recommend screen. It has one view interface with a callback for
 * each kind of data the screen loads, plus a failure callback. The presenter and model interfaces
 * add nothing to their bases.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import com.calvavo.seasonchoice.base.IFV;
import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SeckillRes;

public class RecommendContract {

    /**
     * The main data, excellence items, seckill items and all-goods list arrive through separate
     * setters, so each can be delivered independently.
     */
    interface V extends IFV {
        void setData(RecommendRes recommendRes);

        void setExcellence(ExcellenceRes res);

        void setSecKillData(SeckillRes res);

        void setAllGoods(RecommendListRes recommendListRes);

        void loadFailed();
    }

    interface P extends IP {
    }

    interface M extends IM {
    }
}
