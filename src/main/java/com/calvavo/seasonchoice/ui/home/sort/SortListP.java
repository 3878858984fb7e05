/*
 * Turns a page request from SortListActivity into a SortListReq, sends it through SortListM and
 * passes the result back to the view. Success goes to setData and failure goes to loadFailed.
 */
package com.calvavo.seasonchoice.ui.home.sort;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListReq;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SortListP implements SortListContract.P {
    private SortListContract.V mView;
    private SortListM mM;

    public SortListP(SortListContract.V mView) {
        this.mView = mView;
        this.mM = new SortListM();
    }

    public void getSortListData(String classCode, String sortType, int index, boolean isAll) {
        SortListReq sortListReq = new SortListReq();
        sortListReq.setClassCode(classCode);
        sortListReq.setSortType(sortType);
        // Index and size go as strings. The size of 20 matches the (index + 1) * 20 check in the
        // activity's onLoadMore.
        sortListReq.setiPageIndex(String.valueOf(index));
        sortListReq.setiPageSize("20");
        // classType stays unset unless isAll is true.
        if (isAll) {
            sortListReq.setClassType("1");
        }
        // The loading indicator is shown before every request and ended in onNext just before the
        // view receives the data, or in onError.
        mView.showSimpleLoading("");
        // ApiFunction turns each BaseRes into the SortListRes the subscriber takes. bindUntilEvent
        // stops the stream at the activity's DESTROY event, so no callback reaches a destroyed
        // view.
        mM.getSortList(sortListReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<SortListRes>() {
                    @Override
                    public void onNext(SortListRes sortListRes) {
                        mView.endSimpleLoading();
                        mView.setData(sortListRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiSubscriber's shared error handling runs before the view is told.
                        super.onError(e);
                        mView.endSimpleLoading();
                        mView.loadFailed();
                    }
                });
    }
}
