/*
 * Fetches one page of subjects. The paging request is serialized to JSON with Gson and sent
 * through the shared Retrofit client under the fixed code "0311", with the scheduler transformer
 * applied to the result.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectRes;

import io.reactivex.Observable;

public class SubjectM implements SubjectContract.M {

    public Observable<BaseRes<SubjectRes>> getSubjectData(PageReq pageReq) {
        String req = new Gson().toJson(pageReq);
        return RetrofitClient.getInstance(App.getAppInstance()).getSubjectData("0311", req)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
