package com.calvavo.seasonchoice.ui.customservice;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListReq;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CSListP implements CSListContract.P {
    private CSListContract.V mView;
    private CSListM mM;

    public CSListP(CSListContract.V view) {
        this.mView = view;
        mM = new CSListM();
    }

    /**
     * Requests one page of 20 items; both numbers are sent as strings.
     */
    public void getCSListData(int pageIndex) {
        CSListReq req = new CSListReq();
        req.setiPageIndex(String.valueOf(pageIndex));
        req.setiPageSize("20");
        // The subscription ends on activity DESTROY, so setData is not called after that. An
        // error keeps ApiSubscriber's toast and tells the view the page did not load.
        mM.getCSListData(req).map(new ApiFunction<CSListRes>()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiSubscriber<CSListRes>() {
            @Override
            public void onNext(CSListRes res) {
                mView.setData(res);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.loadFailed();
            }
        });

    }
}
