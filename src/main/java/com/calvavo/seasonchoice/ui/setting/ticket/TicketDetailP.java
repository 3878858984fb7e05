/*
 * Copies the form values into a request object, sends it through TicketDetailM, unwraps the reply
 * with ApiFunction and binds the subscription to the activity's DESTROY event. Add and save end
 * the same way by calling modifySuccess, so the view cannot tell which one succeeded.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.AddTicketReq;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.EditTicketReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class TicketDetailP implements TicketDetailContract.P {
    private TicketDetailContract.V mView;
    private TicketDetailM mM;

    public TicketDetailP(TicketDetailContract.V view) {
        mView = view;
        mM = new TicketDetailM();
    }

    public void addTicket(String title, String taxID, String address, String mobile, String bankName, String bankNo, String email) {
        AddTicketReq addTicketReq = new AddTicketReq();
        addTicketReq.setTitle(title);
        addTicketReq.setTaxID(taxID);
        addTicketReq.setAddress(address);
        addTicketReq.setMobile(mobile);
        addTicketReq.setBankName(bankName);
        addTicketReq.setBankNo(bankNo);
        addTicketReq.setEmail(email);
        // There is no loading indicator and no onError override; a failure gets only
        // ApiSubscriber's handling, and the form stays open for another try.
        mM.addTicket(addTicketReq)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.modifySuccess();
                    }
                });
    }

    public void saveTicket(String invoiceID, String title, String taxID, String address, String mobile, String bankName, String bankNo, String email) {
        EditTicketReq editTicketReq = new EditTicketReq();
        // The id comes from TicketActivity.invoiceID through the view; the other seven values
        // match addTicket.
        editTicketReq.setInvoiceID(invoiceID);
        editTicketReq.setTitle(title);
        editTicketReq.setTaxID(taxID);
        editTicketReq.setAddress(address);
        editTicketReq.setMobile(mobile);
        editTicketReq.setBankName(bankName);
        editTicketReq.setBankNo(bankNo);
        editTicketReq.setEmail(email);
        mM.saveTicket(editTicketReq)
                .map(new ApiFunction())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Same callback as addTicket, so a successful edit also closes the form.
                        mView.modifySuccess();
                    }
                });
    }
}
