/*
 * Presenter for the scan screen: it builds a search request from a key, a page index and a sort
 * type, sends it through ScanM, unwraps the BaseRes with ApiFunction, and passes each
 * RecommendListRes to the view's setData.
 */
package com.calvavo.seasonchoice.ui.scan;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SearchListReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ScanP implements ScanContract.P {

    private ScanContract.V mView;
    private ScanM mM;

    public ScanP(ScanContract.V view) {
        mView = view;
        mM = new ScanM();
    }

    public void getSearchListData(String key, int index, String type) {
        SearchListReq searchListReq = new SearchListReq();
        searchListReq.setSearchKey(key);
        // The page index is sent as text, so 0 becomes "0"; the page size is fixed at "20".
        searchListReq.setiPageIndex(String.valueOf(index));
        searchListReq.setiPageSize("20");
        searchListReq.setSortType(type);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so setData
        // is not called after that.
        mM.getSearchListData(searchListReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<RecommendListRes>() {
                    @Override
                    public void onNext(RecommendListRes recommendListRes) {
                        mView.setData(recommendListRes);
                    }
                });
    }
}
