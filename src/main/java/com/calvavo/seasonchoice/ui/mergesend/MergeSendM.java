/*
 * Builds the getMergeSend request through the app-wide RetrofitClient with fixed arguments,
 * applies RetrofitScheduler's transformer and returns the Observable.
 */
package com.calvavo.seasonchoice.ui.mergesend;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.mergesend.bean.MergeSendRes;

import io.reactivex.Observable;

public class MergeSendM implements MergeSendContract.M {

    /**
     * No request goes out until a caller subscribes, which MergeSendP does.
     */
    public Observable<BaseRes<MergeSendRes>> getMergeSend() {
        return RetrofitClient.getInstance(App.getAppInstance())
                .getMergeSend("0462", "")
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
