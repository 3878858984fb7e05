/*
 * Builds the ticket screen's network calls: each method takes the shared Retrofit client, calls
 * one endpoint with a fixed code string, applies the shared scheduler transformer and returns the
 * Observable for the caller to subscribe to.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.EditTicketReq;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.TicketRes;

import io.reactivex.Observable;

public class TicketM implements TicketContract.M{
    public Observable<BaseRes<TicketRes>> getTicketData() {
        return RetrofitClient.getInstance(App.getAppInstance())
                .getTicketData("0406", "")
                .compose(RetrofitScheduler.<BaseRes<TicketRes>>schedulersTransformer());

    }

    /**
     * Deletion reuses the edit endpoint, sending the request as a Gson JSON string under its own
     * code.
     */
    public Observable<BaseRes> deleTicket(EditTicketReq req) {
        String param = new Gson().toJson(req);
        return RetrofitClient.getInstance(App.getAppInstance())
                .editTicket("0409", param)
                .compose(RetrofitScheduler.<BaseRes>schedulersTransformer());
    }
}
