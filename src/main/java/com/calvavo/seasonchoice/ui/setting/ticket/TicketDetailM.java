/*
 * Sends the add and edit invoice requests through the shared RetrofitClient, each as a Gson JSON
 * body under its own code string, with RetrofitScheduler's transformer applied.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.AddTicketReq;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.EditTicketReq;

import io.reactivex.Observable;

public class TicketDetailM implements TicketDetailContract.M {
    public Observable<BaseRes> addTicket(AddTicketReq ticketReq) {
        String ticketReqStr = new Gson().toJson(ticketReq);
        // Both methods call editTicket; only the code string and the request type tell add from
        // edit.
        return RetrofitClient.getInstance(App.getAppInstance())
                .editTicket("0407", ticketReqStr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }

    public Observable<BaseRes> saveTicket(EditTicketReq editTicketReq) {
        // EditTicketReq also carries the invoiceID that selects the record to change.
        String editTicketReqStr = new Gson().toJson(editTicketReq);
        return RetrofitClient.getInstance(App.getAppInstance())
                .editTicket("0408", editTicketReqStr)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
