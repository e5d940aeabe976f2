/*
 * Writes the protected presenter field, which is reachable because both classes share this
 * package, then casts the activity to BaseView. An activity that does not implement BaseView
 * throws ClassCastException.
 */
package com.zenlalio.sclub.base;

/**
 * Hands an activity its presenter and attaches the activity as the presenter's view.
 */
public final class ActivityPresenterBinder {

    private ActivityPresenterBinder() {
    }

    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> void injectPresenter(BaseActivity<P> activity, P presenter) {
        activity.presenter = presenter;
        presenter.attachView((BaseView) activity);
    }
}
