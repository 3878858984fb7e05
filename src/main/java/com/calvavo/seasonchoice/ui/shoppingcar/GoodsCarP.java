/*
 * Sits between GoodsCarActivity and GoodsCarM. Each method fills a request bean, gets the matching
 * Observable from the model and unwraps the response with ApiFunction. It ties the subscription to
 * the activity so it ends on DESTROY, then reports success to the view. Only the load path
 * overrides onError to call loadFailed; delete and modify rely on ApiSubscriber's own error
 * handling.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.DeleCarReq;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class GoodsCarP implements GoodsCarContract.P {

    private GoodsCarContract.V mView;
    private GoodsCarM mM;

    public GoodsCarP(GoodsCarContract.V view) {
        this.mView = view;
        mM = new GoodsCarM();
    }

    /**
     * 获取购物车数据
     */
    public void getShoppipngCarData(int index) {
        PageReq pageReq = new PageReq();
        // Page index and size are sent as strings. The size is fixed at 20, so index 0 asks for
        // the first 20 items.
        pageReq.setiPageIndex(String.valueOf(index));
        pageReq.setiPageSize("20");
        mM.getShoppingCarData(pageReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ShoppingCarRes>() {
                    @Override
                    public void onNext(ShoppingCarRes shoppingCarRes) {
                        mView.setData(shoppingCarRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }

    /**
     * 删除购物车数据
     */
    public void deleShoppingCar(String cInvCode, boolean isCheckAll) {
        DeleCarReq deleCarReq = new DeleCarReq();
        // The code can be a single item code or several joined by commas. isCheckAll is not sent;
        // it is only handed back to deleSuccess.
        deleCarReq.setcInvCode(cInvCode);
        mM.deleShoppingCarData(deleCarReq)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.deleSuccess(isCheckAll);
                    }
                });
    }

    /**
     * 修改购物车数据
     */
    public void modifyShoppingCar(String cInvCode, String iQuantity) {
        ShoppingCarReq shoppingCarReq = new ShoppingCarReq();
        shoppingCarReq.setcInvCode(cInvCode);
        // The quantity is forwarded as the string the view holds, without parsing.
        shoppingCarReq.setiQuantity(iQuantity);
        mM.modifyShoppingCar(shoppingCarReq)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.modifySuccess();
                    }
                });
    }
}
