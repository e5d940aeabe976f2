/*
 * Compresses and uploads photos and publishes threads for the new-thread screen, reporting each
 * outcome to the view as a success flag and a string resource id. Upload replies are
 * pipe-separated text that is split into fields and mapped to a message and an aid. Post replies
 * are matched by message keys. Both requests are added as disposables through BasePresenter and
 * report back on the main thread.
 */
package com.zenlalio.sclub.activity.newthread;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.Variables;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.RequestBodyFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import top.zibin.luban.Luban;

public class NewThreadPresenter extends BasePresenter<NewThreadContract.View> implements NewThreadContract.Presenter {


    private AppRepository repository;

    public NewThreadPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * 压缩并上传图片
     */
    public void uploadImage(String fid, String path) {

        // The uid and upload hash go with every upload as plain-text parts; onViewClicked allows
        // uploads only when the hash is non-empty.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", RequestBodyFactory.toPlainTextRequestBody(repository.getUserUid()));
        map.put("hash", RequestBodyFactory.toPlainTextRequestBody(repository.getUploadhash()));

        // The source and map run on the computation scheduler, because in RxJava the subscribeOn
        // nearest the source decides where subscription happens; the later io subscribeOn does not
        // move them.
        addDisposable(Observable.just(path)
                .subscribeOn(Schedulers.computation())
                .map(path1 -> {
                    // Luban compresses the picked file into a new file, which needs the view to be
                    // a Context; NewThreadActivity is one.
                    File file = Luban.with((Context) view).get(path1);
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    return MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
                })
                .flatMap(file -> repository.uploadImage(fid, map, file))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {
                    // For example, "DISCUZUPLOAD|0|0|123" succeeds with aid "123". A reply with
                    // "ban" at index 7 maps to upload_ban. One with "perday" at index 7 and a
                    // ninth field maps to upload_limit, and that field becomes the aid. A reply
                    // that is empty or has no pipe maps to upload_failed.
                    public void handleUploadResponse(ResponseBody responseBody) {
                        String aid = null;
                        String response = null;
                        boolean isSuccess = false;
                        int messageResId;
                        try {
                            response = responseBody.string();
                        } catch (Exception e) {
                            // A body that cannot be read is reported as an unknown error through
                            // onError, and only so.
                            onError(e);
                            return;
                        }
                        if (!TextUtils.isEmpty(response) && response.contains("|")) {
                            String[] array = response.split("\\|");
                            if ("DISCUZUPLOAD".equals(array[0]) && "0".equals(array[2])) {
                                isSuccess = true;
                                messageResId = R.string.upload_success;
                                aid = array[3];
                            } else if (array.length > 7 && Objects.equals(array[7], "ban")) {
                                messageResId = R.string.upload_ban;
                            } else if (array.length > 8 && Objects.equals(array[7], "perday")) {
                                messageResId = R.string.upload_limit;
                                aid = array[8];
                            } else {
                                messageResId = R.string.unknow_err;
                            }
                        } else {
                            messageResId = R.string.upload_failed;
                        }
                        view.onUploadResult(isSuccess, messageResId, aid);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The upload observable is cast to ResponseBody, the type
                        // repository.uploadImage emits here.
                        handleUploadResponse((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("uploadImage()", e.toString());
                        // A null aid means onUploadResult takes its plain-message failure path.
                        view.onUploadResult(false, R.string.unknow_err, null);
                    }
                })
        );
    }

    /**
     * 发表主题
     *
     * @param fid 版块ID
     */
    public void publishThread(String fid, Map<String, String> map) {

        // The caller's map is changed in place to add the form hash before the request.
        map.put("formhash", repository.getFormhash());
        addDisposable(repository.postThread(fid, map)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {
                    public void handlePostResponse(ApiResult<Variables> result) {
                        String message = result.Message.getMessageval();

                        boolean isSuccess = false;
                        int messageResId;
                        // Keys are checked in order, so a message with the success key counts as
                        // success even if it also holds an error key.
                        if (message.contains("post_newthread_succeed")) {
                            isSuccess = true;
                            messageResId = R.string.post_succeed;
                        } else if (message.contains("post_message_tooshort")) {
                            messageResId = R.string.post_message_tooshort;
                        } else if (message.contains("post_subject_toolong")) {
                            messageResId = R.string.post_subject_toolong;
                        } else {
                            messageResId = R.string.post_failed;
                        }
                        view.onPostResult(isSuccess, messageResId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("getPostList()", e.toString());
                        // Every stream error, including network failures, is reported as
                        // unknow_err, and the screen stays open.
                        view.onPostResult(false, R.string.unknow_err);
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePostResponse((ApiResult<Variables>) o);
                    }
                })
        );
    }
}
