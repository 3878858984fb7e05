/*
 * Declares the view callbacks that PayTypeP drives. One delivers the list of payment options. Each
 * of the other three starts a payment with the data returned for alipay, wxpay or citicpay.
 */
package com.calvavo.seasonchoice.ui.order.paytype;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.WechatPayRes;

import java.util.List;

public class PayTypeContract {

    interface M extends IM {
    }

    interface V extends IV {
        void gotoAliPay(String biz_content);

        void gotoWechat(WechatPayRes biz_content);

        void getPayTypeList(List<ThirdPayListRes> payTypeList);

        void gotoZXPay(String url, String packet);
    }

    interface P extends IP {

    }
}
