/*
 * Presenter for a fragment view: each method fetches one kind of data through RecommendM, unwraps
 * the BaseRes payload with ApiFunction, and ties the stream to the fragment's lifecycle. Each
 * result goes to its own view callback: setData, setSecKillData, setAllGoods or setExcellence.
 * Only the paged goods list reports failures to the view through loadFailed; the other three calls
 * don't override onError and rely on ApiSubscriber's own handling.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListReq;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SeckillRes;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class RecommendP implements RecommendContract.P {
    private RecommendM mM;
    private RecommendContract.V mView;

    public RecommendP(RecommendContract.V view) {
        mView = view;
        mM = new RecommendM();
    }

    /**
     * bindUntilEvent(FragmentEvent.DESTROY) drops the result if the fragment is destroyed before
     * the response arrives.
     */
    public void getRecommendData() {
        mM.getRecommendData()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<RecommendRes>() {

                    @Override
                    public void onNext(RecommendRes recommendRes) {
                        mView.setData(recommendRes);
                    }
                });
    }

    public void getSecKillData() {
        mM.getSecKillData()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<SeckillRes>() {

                    @Override
                    public void onNext(SeckillRes seckillRes) {
                        mView.setSecKillData(seckillRes);
                    }
                });
    }

    /**
     * Pages the goods list the same way RecommendListP does, with a zero-based index sent as a
     * string and a fixed page size of 20, so the view's load-more arithmetic must use 20 as well.
     */
    public void getAllGoodsListData(String cTCode, int index, String sortType) {
        RecommendListReq req = new RecommendListReq();
        req.setcTCode(cTCode);
        req.setiPageIndex(String.valueOf(index));
        req.setiPageSize("20");
        req.setSortType(sortType);
        mM.getRecommendListData(req)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<RecommendListRes>() {

                    @Override
                    public void onNext(RecommendListRes recommendListRes) {
                        mView.setAllGoods(recommendListRes);
                    }

                    // After the base handling runs, loadFailed lets the view undo its page change
                    // and close its spinner, which the other three calls never do.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }

    public void getExcellenceDta() {
        mM.getExcellenceDta()
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<ExcellenceRes>() {

                    @Override
                    public void onNext(ExcellenceRes excellenceRes) {
                        mView.setExcellence(excellenceRes);
                    }
                });
    }
}
