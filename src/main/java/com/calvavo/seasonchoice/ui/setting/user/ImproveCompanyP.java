/*
 * Turns the company form into an upload. improveCompanyInfo packs the texts into an
 * ImproveCompanyReq serialized with Gson. It then either compresses the picked licence image with
 * Luban off the main thread and attaches it as a JPEG multipart part, or sends the info alone when
 * no path is given. Both paths end at ImproveCompanyM and report success through improveSuccess.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.setting.user.bean.ImproveCompanyReq;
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

public class ImproveCompanyP implements ImproveCompanyContract.P {
    private ImproveCompanyContract.V mView;
    private ImproveCompanyM mM;

    public ImproveCompanyP(ImproveCompanyContract.V view){
        mView = view;
        mM = new ImproveCompanyM();
    }

    public void improveCompanyInfo(String company, String link, String addr, String tel, String filePath){
        ImproveCompanyReq req = new ImproveCompanyReq();
        req.setCompanyName(company);
        req.setCompanyLinkman(link);
        req.setAddress(addr);
        req.setLinkTel(tel);
        // The JSON string is built once and captured by the upload callback below, so it must stay
        // effectively final.
        String info = new Gson().toJson(req);

        if(!TextUtils.isEmpty(filePath)) {
            List<String> list = new ArrayList<>();
            list.add(filePath);
            // Luban takes a list, so the single path is wrapped. Compression runs on the IO
            // scheduler, and the result is switched back to the main thread before the request is
            // built.
            Flowable.just(list)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> list) throws Exception {
                            return Luban.with(App.getAppInstance())
                                    .load(list)
                                    .get();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            // If compression returns no file, nothing is sent and the view gets no
                            // callback. A compression error only shows its message as a toast.
                            if (files != null && files.size() > 0) {
                                //选择图片请求体
                                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), files.get(0));
                                // The part is named "photos" with file name "licence.jpg" whatever
                                // the picked file was called.
                                MultipartBody.Part photo = MultipartBody.Part.createFormData("photos", "licence.jpg", photoRequestBody);
                                // The upload starts inside the compression callback, so it begins
                                // only once the compressed file exists.
                                mM.improveCompanyInfo(info, photo)
                                        .map(new ApiFunction())
                                        .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new ApiSubscriber() {
                                            @Override
                                            public void onNext(Object o) {
                                                Log.d("luck", "上传成功了！");
                                                mView.improveSuccess();
                                            }
                                        });

                            }
                        }
                    }, throwable -> ToastUtils.showShort(App.getAppInstance(), throwable.getMessage()));
        }else{
            // Without a picked path the photo part is null, so the request carries only the code
            // and info.
            mM.improveCompanyInfo(info, null)
                    .map(new ApiFunction())
                    .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            Log.d("luck", "上传成功了！");
                            mView.improveSuccess();
                        }
                    });
        }
    }


}
