/*
 * Presenter for the profile screen: it fetches the profile and pushes it to the view, and turns a
 * picked image path into a compressed upload. loadPhoto compresses the image with Luban on an io
 * thread, then switches to the main thread to build a multipart part. It then calls the model and,
 * on success, tells the view, which reloads. Both network chains are bound to the activity's
 * DESTROY event.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.util.Log;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;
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

public class UserP implements UserContract.P {
    private UserM mM;
    private UserContract.V mView;

    /**
     * Keeps the view for the presenter's whole life and creates its own model, so each presenter
     * has exactly one model.
     */
    public UserP(UserContract.V mView) {
        this.mView = mView;
        mM = new UserM();
    }

    /**
     * Shows a loading indicator that onNext or onError ends. Binding to DESTROY drops the result
     * once the activity is gone, so setData never touches a destroyed view.
     */
    @Override
    public void getUserData() {
        mView.showSimpleLoading("");
        mM.getUserData()
                .map(new ApiFunction<UserRes>())
                .compose(mView.<UserRes>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<UserRes>() {
                    @Override
                    public void onNext(UserRes model) {
                        mView.endSimpleLoading();
                        mView.setData(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the loading indicator
                        // is closed so it does not stay on screen after a failure.
                        super.onError(e);
                        mView.endSimpleLoading();
                    }
                });
    }

    public void loadPhoto(String path) {
        // The single path is wrapped in a list because Luban loads a list and returns a list of
        // files.
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        // Flowable.just emits on the calling thread; observeOn moves the compression in the map
        // onto an io thread.
        Flowable.just(pathList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(
                            @NonNull List<String> pathList)
                            throws Exception {
                        return Luban.with(App.getAppInstance()).load(pathList).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> list) throws Exception {
                        // A null or empty result means nothing is uploaded and the view gets no
                        // callback.
                        if (list != null && list.size() > 0) {
                            RequestBody requestBody =
                                    RequestBody.create(MediaType.parse("image/jpeg"), list.get(0));
                            // The form field is "photos" and the file name "head.jpg", both sent
                            // with an image/jpeg type whatever the picked file's format was.
                            MultipartBody.Part part =
                                    MultipartBody.Part.createFormData("photos", "head.jpg",
                                            requestBody);
                            // This chain has no onError override, so upload failures fall to
                            // ApiSubscriber's default handling only.
                            mM.loadPhoto(part)
                                    .map(new ApiFunction())
                                    .compose(mView.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new ApiSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object baseRes) {
                                            Log.d("luck", "上传成功了！");
                                            mView.uploadSuccess();
                                        }
                                    });
                        }
                    }
                }, throwable -> ToastUtils.showShort(App.getAppInstance(), throwable.getMessage()));
    }
}
