/*
 * Observer base that leaves only onNext to subclasses and shows the message of any error as a
 * short toast.
 */
package com.calvavo.seasonchoice.net;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 子类只需实现onNext；错误在这里提示给用户。
 */
public abstract class ApiSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        // Uses the application instance, so the toast needs no live screen.
        ToastUtils.showShort(App.getAppInstance(), e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
