/*
 * Turns the fragment's actions into requests through ShoppingCarM and hands the results back to
 * the view. Each chain maps the BaseRes through ApiFunction, binds to the fragment's lifecycle so
 * it stops at DESTROY, and subscribes with an ApiSubscriber whose onNext calls the matching view
 * callback. Only the cart load overrides onError, calling loadFailed so the refresh spinner stops.
 */
package com.calvavo.seasonchoice.ui.shoppingcar;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.goods.bean.ShoppingCarReq;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.DeleCarReq;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ShoppingCarP implements ShoppingCarContract.P {

  private ShoppingCarContract.V mView;
  private ShoppingCarM mM;

  public ShoppingCarP(ShoppingCarContract.V mView) {
    this.mView = mView;
    mM = new ShoppingCarM();
  }

  /**
   * The page index comes from the caller, and the page size is always 20.
   */
  public void getShoppipngCarData(int index) {
    PageReq pageReq = new PageReq();
    pageReq.setiPageIndex(String.valueOf(index));
    pageReq.setiPageSize("20");
    mM.getShoppingCarData(pageReq)
            .map(new ApiFunction<>())
            .compose(mView.<ShoppingCarRes>bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new ApiSubscriber<ShoppingCarRes>() {
              @Override
              public void onNext(ShoppingCarRes shoppingCarRes) {
                mView.setData(shoppingCarRes);
              }

              @Override
              public void onError(Throwable e) {
                // super runs first so ApiSubscriber's own error handling still happens before the
                // view is told.
                super.onError(e);
                mView.loadFailed();
              }
            });
  }

  /**
   * cInvCode is either a single item code or several codes joined by commas. isCheckAll is not
   * sent; it is handed back to deleSuccess.
   */
  public void deleShoppingCar(String cInvCode,boolean isCheckAll) {
    DeleCarReq deleCarReq = new DeleCarReq();
    deleCarReq.setcInvCode(cInvCode);
    mM.deleShoppingCarData(deleCarReq)
            .map(new ApiFunction())
            .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new ApiSubscriber() {
              @Override
              public void onNext(Object o) {
                mView.deleSuccess(isCheckAll);
              }
            });

  }

  /**
   * The quantity stays a string, exactly as the bean holds it.
   */
  public void modifyShoppingCar(String cInvCode, String iQuantity) {
    ShoppingCarReq shoppingCarReq = new ShoppingCarReq();
    shoppingCarReq.setcInvCode(cInvCode);
    shoppingCarReq.setiQuantity(iQuantity);
    mM.modifyShoppingCar(shoppingCarReq)
            .map(new ApiFunction())
            .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new ApiSubscriber() {
              @Override
              public void onNext(Object o) {
                mView.modifySuccess();
              }
            });
  }

  /**
   * The result goes to setExcellence, which decides whether the promotion banner shows.
   */
  public void getExcellenceDta() {
    mM.getExcellenceDta()
            .map(new ApiFunction<>())
            .compose(mView.<ExcellenceRes>bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new ApiSubscriber<ExcellenceRes>() {
              @Override
              public void onNext(ExcellenceRes excellenceRes) {
                mView.setExcellence(excellenceRes);
              }
            });
  }
}
