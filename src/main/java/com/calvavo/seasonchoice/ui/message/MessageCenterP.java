/*
 * Presenter that turns a page index into a message request and routes the outcome back to the
 * view. A page of data goes to setData and an error goes to loadFailed.
 */
package com.calvavo.seasonchoice.ui.message;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.net.bean.PageReq;
import com.calvavo.seasonchoice.ui.message.bean.MessageRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MessageCenterP implements MessageCenterContract.P {

    private MessageCenterContract.V mView;
    private MessageCenterM mM;

    public MessageCenterP(MessageCenterContract.V view) {
        this.mView = view;
        this.mM = new MessageCenterM();
    }

    public void getMessageData(int index) {
        PageReq pageReq = new PageReq();
        pageReq.setiPageIndex(String.valueOf(index));
        // This page size of 20 must agree with the 20 that MessageActivity uses to decide whether
        // another page exists.
        pageReq.setiPageSize("20");
        mM.getMessageData(pageReq)
                .map(new ApiFunction<>())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<MessageRes>() {
                    @Override
                    public void onNext(MessageRes messageRes) {
                        mView.setData(messageRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view closes its refresh or
                        // load-more state.
                        super.onError(e);
                        mView.loadFailed();
                    }
                });
    }
}
