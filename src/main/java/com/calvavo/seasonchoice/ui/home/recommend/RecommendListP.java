/*
 * Builds a page request from the activity's query state, sends it through RecommendListM, and
 * passes the result back to the activity. Each request carries the page index as a string and a
 * fixed page size of 20. ApiFunction turns the BaseRes wrapper into its payload, and the stream is
 * tied to the activity's lifecycle. Successes go to setData and errors to loadFailed, so every
 * request ends the spinner it started in the activity.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListReq;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SearchListReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class RecommendListP implements RecommendContract.P {
    private RecommendListM mM;
    private RecommendListContract.V mView;

    /**
     * The view is the activity itself, and the model is created here, so one presenter owns one
     * model.
     */
    public RecommendListP(RecommendListContract.V view) {
        mView = view;
        mM = new RecommendListM();
    }

    public void getRecommendListData(String cTCode, int index, String sortType) {
        RecommendListReq req = new RecommendListReq();
        req.setcTCode(cTCode);
        req.setiPageIndex(String.valueOf(index));
        // This size must match the 20 used in the activity's load-more check, or pages would be
        // skipped or repeated.
        req.setiPageSize("20");
        req.setSortType(sortType);
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no callback
        // reaches a view that is gone.
        mM.getRecommendListData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<RecommendListRes>() {

                    @Override
                    public void onNext(RecommendListRes recommendListRes) {
                        mView.setData(recommendListRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's own error handling runs first, and then the view
                        // undoes its page change and closes its spinner.
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }

    public void getSearchListData(String searchKey, int index, String sortType) {
        SearchListReq req = new SearchListReq();
        req.setSearchKey(searchKey);
        req.setiPageIndex(String.valueOf(index));
        req.setiPageSize("20");
        req.setSortType(sortType);
        mM.getSearchListData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<RecommendListRes>() {

                    @Override
                    public void onNext(RecommendListRes recommendListRes) {
                        mView.setData(recommendListRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }

}
