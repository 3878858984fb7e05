/*
 * Presenter for ticket loading and deletion: it builds requests, calls TicketM, passes each
 * response through ApiFunction and hands results to the view. Every stream is bound to the
 * activity's DESTROY event, so callbacks stop once the screen is destroyed.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.EditTicketReq;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.TicketRes;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class TicketP implements TicketContract.P{
    private TicketContract.V mView;
    private TicketM mM;

    public TicketP(TicketContract.V v) {
        mView = v;
        mM = new TicketM();
    }

    @Override
    public void getTicketData() {
        // The loading indicator opened here is closed in both onNext and onError, so a failed load
        // does not leave it on screen.
        mView.showSimpleLoading("");
        mM.getTicketData()
                .map(new ApiFunction<TicketRes>())
                .compose(mView.<TicketRes>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<TicketRes>() {
                    @Override
                    public void onNext(TicketRes ticketRes) {
                        mView.setData(ticketRes);
                        mView.endSimpleLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super keeps ApiSubscriber's own error handling before the
                        // indicator is closed.
                        super.onError(e);
                        mView.endSimpleLoading();
                    }
                });
    }

    /**
     * Wraps the ID in an EditTicketReq; no loading indicator is shown, only success reaches the
     * view, and errors fall to ApiSubscriber's default onError.
     */
    public void deleTicket(String id) {
        EditTicketReq req = new EditTicketReq();
        req.setInvoiceID(id);
        mM.deleTicket(req)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        mView.deleSuccess();
                    }
                });
    }
}
