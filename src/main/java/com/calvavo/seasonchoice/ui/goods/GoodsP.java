/*
 * Presenter for the goods screen. Each public method builds a request, calls GoodsM, converts the
 * response with ApiFunction, ties the stream to the activity lifecycle and reports success to the
 * view. It keeps the view given to its constructor and creates its own GoodsM. Only the detail
 * load shows a loading indicator and overrides onError. The other three calls leave errors to
 * ApiSubscriber and give the view no failure callback.
 */
package com.calvavo.seasonchoice.ui.goods;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.goods.bean.CollectReq;
import com.calvavo.seasonchoice.ui.goods.bean.GoodsRes;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class GoodsP implements GoodsContract.P {
    private GoodsM mM;
    private GoodsContract.V mView;

    public GoodsP(GoodsContract.V v) {
        mView = v;
        mM = new GoodsM();
    }

    public void getGoodsData(String cCode) {
        // The loading indicator is shown before the request starts and is ended in onNext, after
        // setData, or in onError.
        mView.showSimpleLoading("拼命加载中···");
        mM.getGoodsData(cCode)
                .map(new ApiFunction<GoodsRes>())
                .compose(mView.<GoodsRes>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<GoodsRes>() {
                    @Override
                    public void onNext(GoodsRes goodsRes) {
                        mView.setData(goodsRes);
                        mView.endSimpleLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps ApiSubscriber's own error handling before hiding the indicator, so
                        // a failed load still clears the loading state.
                        super.onError(e);
                        mView.endSimpleLoading();
                    }
                });
    }

    public void addToShoppingCar(String cInvCode, int count) {
        ShoppingCarReq req = new ShoppingCarReq();
        req.setcInvCode(cInvCode);
        // The request carries the quantity as text; for example, a count of 3 is sent as "3".
        req.setiQuantity(String.valueOf(count));
        mM.addToShoppingCar(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.addToshoppingCarSuccess();
                    }
                });
    }

    public void collectGoods(String cPDCode, String type) {
        CollectReq req = new CollectReq();
        req.setcPDCode(cPDCode);
        // type is forwarded unchanged to GoodsM, where it takes the place of the call code; only
        // the product code goes into the request body.
        mM.collectGoods(req, type)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.collectSuccess();
                    }
                });
    }

    public void arrivalGoods(String cInvCode) {
        ShoppingCarReq req = new ShoppingCarReq();
        req.setcInvCode(cInvCode);
        // Sends a ShoppingCarReq with only the item code set, leaving the quantity unset.
        mM.arrivalNotice(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.noticeSuccess();
                    }
                });
    }
}
