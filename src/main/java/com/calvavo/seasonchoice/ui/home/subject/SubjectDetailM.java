/*
 * Fetches a subject's detail. The request is serialized to JSON with Gson and sent through the
 * shared Retrofit client under the fixed code "0312", and the scheduler transformer is applied to
 * the returned observable.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailReq;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailRes;

import io.reactivex.Observable;

public class SubjectDetailM implements SubjectContract.M {
    public Observable<BaseRes<SubjectDetailRes>> getSubjectDetail(SubjectDetailReq subjectDetailReq) {
        String data = new Gson().toJson(subjectDetailReq);
        return RetrofitClient.getInstance(App.getAppInstance()).getSubjectDetail("0312", data)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
