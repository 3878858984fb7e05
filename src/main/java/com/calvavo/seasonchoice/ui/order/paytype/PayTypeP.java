/*
 * Presenter for the payment screen. It fills a ThirdPayReq, fetches through PayTypeM, unwraps with
 * ApiFunction and binds the stream to the view's lifecycle up to DESTROY. Loading the option list
 * passes the result straight to the view. Paying routes the response to the view method that
 * matches the requested payType.
 */
package com.calvavo.seasonchoice.ui.order.paytype;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayReq;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class PayTypeP implements PayTypeContract.P {

    private PayTypeContract.V mView;
    private PayTypeM mM;

    public PayTypeP(PayTypeContract.V view) {
        mView = view;
        mM = new PayTypeM();
    }

    /**
     * 第三方支付
     * @param payType
     * @param soCode
     * @param payAmount
     */
    public void getThirdPayData(final String payType, String soCode, String payAmount){
        ThirdPayReq req = new ThirdPayReq();
        req.setPayType(payType);
        req.setSoCode(soCode);
        req.setPayAmount(payAmount);

        mM.getThirdPayData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ThirdPayRes>() {
                    @Override
                    public void onNext(ThirdPayRes thirdPayRes) {
                        // payType is final so that the callback can read it. alipay gets
                        // ali_content, wxpay gets wx_content, and citicpay gets the url and packet
                        // fields; any other value leaves the response unused.
                        if("alipay".equals(payType)){
                            mView.gotoAliPay(thirdPayRes.getAli_content());
                        }else if("wxpay".equals(payType)){
                            mView.gotoWechat(thirdPayRes.getWx_content());
                        }else if ("citicpay".equals(payType)){
                            mView.gotoZXPay(thirdPayRes.url,thirdPayRes.packet);
                        }
                    }
                });
    }

    /**
     * 第三方支付列表
     * @param soCode
     * @param payAmount
     */
    public void getThirdPayList(String soCode, String payAmount){
        ThirdPayReq req = new ThirdPayReq();
        req.setPayType("");
        req.setSoCode(soCode);
        req.setPayAmount(payAmount);

        // The list reaches the view as given, and choosing the preselected entry is left to the
        // view.
        mM.getThirdPayList(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<List<ThirdPayListRes>>() {
                    @Override
                    public void onNext(List<ThirdPayListRes> thirdPayRes) {
                        mView.getPayTypeList(thirdPayRes);
                    }
                });
    }
}
