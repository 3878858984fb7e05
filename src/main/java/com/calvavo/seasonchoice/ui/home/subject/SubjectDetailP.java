/*
 * Presenter for the subject detail screen. It builds a request holding the ACID and gets the
 * observable from SubjectDetailM. Each BaseRes is unwrapped through ApiFunction, and the detail is
 * passed to the view's setData.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailReq;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SubjectDetailP implements SubjectContract.P {
    private SubjectDetailM mM;
    private SubjectDetailContract.V mView;

    public SubjectDetailP(SubjectDetailContract.V view) {
        mView = view;
        mM = new SubjectDetailM();
    }

    public void getSubjectDetail(String ACID) {
        SubjectDetailReq subjectDetailReq = new SubjectDetailReq();
        subjectDetailReq.setACID(ACID);
        // The stream is bound to the activity's DESTROY event, so a response arriving after
        // destruction is not delivered to setData; only onNext is overridden, leaving other events
        // to ApiSubscriber.
        mM.getSubjectDetail(subjectDetailReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SubjectDetailRes>() {
                    @Override
                    public void onNext(SubjectDetailRes subjectDetailRes) {
                        mView.setData(subjectDetailRes);
                    }
                });
    }
}
