/*
 * SimpleActivity.onCreate calls initView after binding, so injection there fills presenter before
 * the rest of a subclass's onCreate runs. onDestroy detaches the presenter before the views are
 * unbound.
 */
package com.zenlalio.sclub.base;

import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.di.ActivityComponentImpl;
import com.zenlalio.sclub.di.ActivityInjector;
import com.zenlalio.sclub.di.module.ActivityModule;

/**
 * Activity with a presenter, injected from initView through createComponent().
 */
public abstract class BaseActivity<P extends Presenter> extends SimpleActivity {

    protected P presenter;

    protected ActivityInjector createComponent() {
        // Builds a new component on every call, on the app's shared ModelComponent, with a module
        // for this activity.
        return ActivityComponentImpl.builder()
                .modelComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
