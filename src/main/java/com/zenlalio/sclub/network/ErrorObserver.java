/*
 * Subclasses supply onNext and may override onError or onComplete; by default an error's message
 * comes from ErrorMapper and completion does nothing.
 */
package com.zenlalio.sclub.network;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.util.ErrorMapper;
import com.zenlalio.sclub.util.ToastHelper;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request made for a view; an unhandled error is shown as a toast.
 */
public abstract class ErrorObserver<T> extends DisposableObserver<T> {

    private BaseView view;

    public ErrorObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        // A subclass that overrides onError, as UserThreadPresenter does, skips this toast.
        ToastHelper.builder.showShortText(ErrorMapper.toApiException(e).getMessage());
    }

    @Override
    public void onComplete() {
    }
}
