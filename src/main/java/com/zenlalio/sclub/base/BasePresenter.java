/*
 * The presenter binders call attachView. Subclasses route every subscription through addDisposable
 * or addPageRequest, so that detachView, called from the screen's onDestroy, can cancel them all
 * together.
 */
package com.zenlalio.sclub.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests started for it, which are disposed when the view goes.
 */
public class BasePresenter<V extends BaseView> implements Presenter {

    protected V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Holds the latest list-page request. It is not reset on detachView, and removing a request
     * that was already cleared has no effect.
     */
    private Disposable pageRequest;

    public void attachView(V view) {
        this.view = view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Adds a request for a page of the presenter's list, first disposing the page request before
     * it. A reload thus drops a page still on its way, whose late reply would arrive as page 1;
     * a next page is asked for only after the reply before it, so there it disposes nothing.
     */
    protected void addPageRequest(Disposable request) {
        if (pageRequest != null) disposables.remove(pageRequest);
        disposables.add(pageRequest = request);
    }

    @Override
    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so requests added after a later
        // attachView are still tracked.
        disposables.clear();
        view = null;
    }
}
