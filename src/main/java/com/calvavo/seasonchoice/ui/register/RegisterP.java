/*
 * Turns the activity's register actions into requests. getVercode wraps the phone number in a
 * VercodeReq. register either sends the RegisterReq at once or first compresses the licence image
 * with Luban on an IO thread and attaches it as a multipart part. ApiFunction unwraps each
 * request's BaseRes, and each request is bound to the activity's DESTROY event. On registration
 * success the token, mobile number and a login flag go into shared preferences before the view's
 * registerSuccess is called.
 */
package com.calvavo.seasonchoice.ui.register;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.register.bean.RegisterReq;
import com.calvavo.seasonchoice.ui.register.bean.RegisterRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.utils.PreferencesUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class RegisterP implements RegisterContract.P {
    private RegisterContract.V mView;
    private RegisterM model;

    public RegisterP(RegisterContract.V mView) {
        this.mView = mView;
        this.model = new RegisterM();
    }

    public void getVercode(String type, String phoneNumber) {
        VercodeReq req = new VercodeReq();
        req.setcMobile(phoneNumber);

        // The subscription is disposed when the activity emits DESTROY, so sendVercode is not
        // called on a destroyed view; only onNext is overridden here, and the rest is left to
        // ApiSubscriber.
        model.getVerCode(type, req)
                .map(new ApiFunction<>())
                .compose(mView.<VercodeRes>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<VercodeRes>() {
                    @Override
                    public void onNext(VercodeRes vercodeRes) {
                        mView.sendVercode();
                    }
                });
    }

    /**
     * CheckResult is suppressed because the Disposable from the compression chain is not kept.
     */
    @SuppressLint("CheckResult")
    public void register(String type, final RegisterReq registerReq, String filePath) {
        // A non-empty filePath selects the compress-and-upload branch; otherwise the request goes
        // out with a null photo part.
        if (!TextUtils.isEmpty(filePath)) {
            List<String> pathList = new ArrayList<>();
            pathList.add(filePath);
            // observeOn(Schedulers.io()) moves the Luban compression off the main thread, and the
            // second observeOn brings the files back to the main thread before the upload is
            // built.
            Flowable.just(pathList)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> list) throws Exception {
                            // Luban's get blocks until the files are compressed and returns them;
                            // an exception here reaches the error consumer, which toasts its
                            // message.
                            return Luban.with(App.getAppInstance()).load(list).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            // With a null or empty file list, nothing is sent and the view gets no
                            // callback.
                            if (files != null && files.size() > 0) {
                                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), files.get(0));
                                // Only the first compressed file is uploaded, as form field photos
                                // with file name licence.jpg and type image/jpeg.
                                MultipartBody.Part photo = MultipartBody.Part.createFormData("photos", "licence.jpg", photoRequestBody);
                                model.register(type, registerReq, photo)
                                        .map(new ApiFunction<>())
                                        .compose(mView.<RegisterRes>bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new ApiSubscriber<RegisterRes>() {
                                            @Override
                                            public void onNext(RegisterRes registerRes) {
                                                Log.d("luck","上传成功了！");
                                                // These are the same storage steps as in the
                                                // no-photo branch below, so keep both in step when
                                                // changing what is saved.
                                                PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "token", registerRes.getToken());
                                                PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "cMobile", registerRes.getcMobile());
                                                PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "login", true);
                                                mView.registerSuccess();
                                            }
                                        });
                            }
                        }
                    }, throwable -> ToastUtils.showShort(App.getAppInstance(), throwable.getMessage()));
        } else {
            // On the ordinary path there is no compression and no thread switch here, and
            // RegisterM receives a null photo.
            model.register(type, registerReq, null)
                    .map(new ApiFunction<>())
                    .compose(mView.<RegisterRes>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiSubscriber<RegisterRes>() {
                        @Override
                        public void onNext(RegisterRes registerRes) {
                            //保存本地
                            PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "token", registerRes.getToken());
                            PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "cMobile", registerRes.getcMobile());
                            PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "login", true);
                            mView.registerSuccess();
                        }
                    });
        }

    }
}
