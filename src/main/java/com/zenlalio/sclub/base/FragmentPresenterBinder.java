/*
 * Writes the fragment's protected presenter field from within this package, then casts the
 * fragment to BaseView. The cast throws ClassCastException if the fragment does not implement
 * BaseView.
 */
package com.zenlalio.sclub.base;

/**
 * Hands a fragment its presenter and attaches the fragment as the presenter's view.
 */
public final class FragmentPresenterBinder {

    private FragmentPresenterBinder() {
    }

    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> fragment, P presenter) {
        fragment.presenter = presenter;
        presenter.attachView((BaseView) fragment);
    }
}
