/*
 * Requests the category list from RetrofitClient's getSortCate with a fixed request code and an
 * empty body, then applies the shared scheduler transformer.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortTypeRes;

import io.reactivex.Observable;

public class SortM implements SortContract.M {
    public Observable<BaseRes<SortTypeRes>> getSortCate() {
        return RetrofitClient.getInstance(App.getAppInstance())
                .getSortCate("0331", "")
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
