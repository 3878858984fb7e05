/*
 * Presenter that uploads a wish. commitWish compresses the chosen photos with Luban on an IO
 * thread, then returns to the main thread to wrap each file as a JPEG part and hand the request
 * and parts to CommitWishM. The reply passes through ApiFunction and ApiSubscriber, and the view's
 * lifecycle binding ends the upload at DESTROY.
 */
package com.calvavo.seasonchoice.ui.wish.commit;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.wish.commit.bean.CommitWishReq;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class CommitWishP implements CommitWishContract.P {
    /**
     * Receives the success callback and supplies the lifecycle binding; set once, in the
     * constructor.
     */
    private CommitWishContract.V mView;
    private CommitWishM mM;

    public CommitWishP(CommitWishContract.V view) {
        mView = view;
        mM = new CommitWishM();
    }

    /**
     * Compresses the picked photos off the main thread, then sends the wish with every photo as a
     * "photos" file part. An empty list sends the wish with no photo.
     */
    public void commitWish(CommitWishReq req, List<String> photoPath) {
        // just needs a non-null list; the whole list travels as one item, so Luban runs once for
        // all the paths.
        Flowable.just(photoPath)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // get() compresses synchronously, so it must run after
                        // observeOn(Schedulers.io()) and not on the caller's thread; a failure
                        // here reaches the toast handler at the end.
                        return Luban.with(App.getAppInstance())
                                .load(list)
                                .get();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // The PartMap key becomes the part name, so the file name is written into
                        // the key; each photo gets its own file name.
                        Map<String, RequestBody> photos = new HashMap<>();
                        for (int i = 0; i < files.size(); i++) {
                            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), files.get(i));
                            // With two files the keys are photos"; filename="wish0.jpg and
                            // photos"; filename="wish1.jpg; equal keys would replace each other in
                            // the map and drop a photo.
                            photos.put("photos\"; filename=\"wish" + i + ".jpg", photoRequestBody);
                        }
                        mM.commitWish(req, photos)
                                .map(new ApiFunction())
                                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new ApiSubscriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        // Runs only when the reply is delivered; if the activity
                                        // is destroyed first, the binding ends the stream and the
                                        // view is not called.
                                        mView.commitSuccess();
                                    }
                                });
                    }
                }, throwable -> ToastUtils.showShort(App.getAppInstance(), throwable.getMessage()));
    }
}
