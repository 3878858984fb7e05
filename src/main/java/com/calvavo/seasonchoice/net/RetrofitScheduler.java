/*
 * Supplies a transformer for compose: subscription work runs on the io scheduler and results
 * arrive on the Android main thread.
 */
package com.calvavo.seasonchoice.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在io线程执行，结果回到主线程。
 */
public class RetrofitScheduler {

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
