/*
 * Sends a report request and turns its outcome into toasts and a view callback. submitReport adds
 * the form hash to the caller's map. It then calls the repository on the IO scheduler and observes
 * on the main thread. The subscription is registered through addDisposable. A response body
 * containing "success" counts as success. A body that can't be read, or a network error, is logged
 * and shown as a network-error toast.
 */
package com.zenlalio.sclub.activity.report;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class ReportPresenter extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportPresenterContract {
    private AppRepository model;

    public ReportPresenter(AppRepository model) {
        this.model = model;
    }

    public void submitReport(Map<String, String> map) {
        // Mutates the map the caller passed in, reading the form hash at submit time.
        map.put("formhash", model.getFormhash());
        addDisposable(model.reportPost(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {
                    public void handleResponse(ResponseBody res) {
                        String result = null;
                        try {
                            // Reads the whole body into a string; a read failure goes through
                            // onError and stops here.
                            result = res.string();
                        } catch (IOException e) {
                            onError(e);
                            return;
                        }
                        // This is a plain substring test, so any body containing "success"
                        // anywhere is treated as a success.
                        if (result.contains("success")) {
                            ToastHelper.builder.showShort(R.string.report_success);
                            view.onReportSuccess();
                        }else
                            ToastHelper.builder.showShort(R.string.unknow_err);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handles both stream errors and the IOException from reading the body.
                        Logger.logDebug("report()", e.toString());
                        ToastHelper.builder.showShort(R.string.net_error);
                    }

                    @Override
                    public void onNext(Object response) {
                        // Every emitted item is cast to ResponseBody, so model.reportPost must emit
                        // only that type.
                        handleResponse((ResponseBody) response);
                    }
                })
        );
    }
}
