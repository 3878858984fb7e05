/*
 * Sends a wish to the server as separate request bodies: the request object serialized to JSON, a
 * fixed code string, and the photo bodies keyed by name. The resulting Observable is passed
 * through RetrofitScheduler's transformer before it is returned.
 */
package com.calvavo.seasonchoice.ui.wish.commit;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.net.RetrofitScheduler;
import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.wish.commit.bean.CommitWishReq;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class CommitWishM implements CommitWishContract.M {

    public Observable<BaseRes> commitWish(CommitWishReq req, Map<String, RequestBody> photos) {
        // A new Gson serializes the fields of req, so the whole form travels as one JSON text
        // body.
        String content = new Gson().toJson(req);
        // RequestBody.create with a null media type sends both strings without a Content-Type
        // header.
        return RetrofitClient.getInstance(App.getAppInstance())
                .commitWish(RequestBody.create(null, "0443"), RequestBody.create(null, content), photos)
                .compose(RetrofitScheduler.schedulersTransformer());
    }
}
