/*
 * SimpleFragment.onCreateView runs initViews before initView, so injection in initViews fills
 * presenter before a subclass's initView uses it. The presenter is detached when the fragment is
 * destroyed, not when its view is.
 */
package com.zenlalio.sclub.base;

import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.di.FragmentComponentImpl;
import com.zenlalio.sclub.di.FragmentInjector;
import com.zenlalio.sclub.di.module.ActivityModule;

/**
 * Fragment with a presenter, injected from initViews through createComponent().
 */
public abstract class BaseFragment<P extends Presenter> extends SimpleFragment {

    protected P presenter;

    protected FragmentInjector createComponent() {
        return FragmentComponentImpl.builder()
                .modelComponent(App.getAppComponent())
                .fragmentModule(new ActivityModule(getActivity()))
                .build();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
