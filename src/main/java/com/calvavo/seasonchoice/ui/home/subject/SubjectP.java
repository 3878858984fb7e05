/*
 * Presenter for the subject list. getSubjectData builds a PageReq for the given page with a fixed
 * size of ten and asks SubjectM for it. It unwraps the BaseRes via ApiFunction and hands the
 * result to the view's setData.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SubjectP implements SubjectContract.P {
    private SubjectM mM;
    private SubjectContract.V mView;

    public SubjectP(SubjectContract.V view) {
        mView = view;
        mM = new SubjectM();
    }

    public void getSubjectData(int index) {
        PageReq pageReq = new PageReq();
        // Both paging fields are sent as strings; SubjectFragment's load-more check assumes this
        // size of 10.
        pageReq.setiPageIndex(String.valueOf(index));
        pageReq.setiPageSize("10");
        // Bound to the fragment's DESTROY event, so a late response is not delivered to a
        // destroyed view.
        mM.getSubjectData(pageReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<SubjectRes>() {
                    @Override
                    public void onNext(SubjectRes subjectRes) {
                        mView.setData(subjectRes);
                    }
                });
    }
}
