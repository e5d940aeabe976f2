/*
 * Sends a reply and turns the server's answer into a toast and, on success, into the view's
 * onReplySucceed callback. reply adds formhash to the given parameters and runs sendReply on the
 * io scheduler. It delivers results on the Android main thread and registers the subscription
 * through addDisposable.
 */
package com.zenlalio.sclub.activity.replyCz;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.Variables;

import java.util.Map;

public class ReplyPresenter extends BasePresenter<ReplyContract.View> implements ReplyContract.Presenter {

    /**
     * Repository that supplies formhash and performs the request; given through the constructor.
     */
    private AppRepository model;

    public ReplyPresenter(AppRepository model) {
        this.model = model;
    }

    public void reply(String tid, Map<String, String> params) {
        // This changes the caller's map, so that map must be modifiable.
        params.put("formhash", model.getFormhash());

        addDisposable(model.sendReply(tid, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<Variables>>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // Any error from the stream only logs and toasts; the view gets no
                        // callback here.
                        Logger.logDebug("reply()", e.toString());
                        ToastHelper.builder.showShort(R.string.net_error);
                    }

                    @Override
                    public void onNext(ApiResult<Variables> apiResult) {
                        // messageval is checked by substring in this order, and the first match
                        // wins. Only post_reply_succeed reaches the view, and any value not listed
                        // shows the unknown-error toast.
                        String messageval = apiResult.Message.getMessageval();
                        if (messageval.contains("post_reply_succeed")) {
                            ToastHelper.builder.showShort(R.string.reply_succeed);
                            ReplyPresenter.this.view.onReplySucceed();
                        } else if (messageval.contains("thread_nonexistence")) {
                            ToastHelper.builder.showShort(R.string.thread_nonexistence);
                        } else if (messageval.contains("replyperm_login_nopermission")) {
                            ToastHelper.builder.showShort(R.string.replyperm_login_nopermission);
                        } else if (messageval.contains("post_message_tooshort")) {
                            ToastHelper.builder.showShort(R.string.post_message_tooshort);
                        } else {
                            ToastHelper.builder.showShort(R.string.unknow_err);
                        }
                    }
                }));
    }
}
