/*
 * Exposes an ActivityModule's Activity through the dagger Factory interface. get() delegates to
 * provideActivity, which reads the module each time. A null Activity fails in checkNotNull instead
 * of being returned.
 */
package com.zenlalio.sclub.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

//工厂类
public final class ActivityModuleFactory implements Factory<Activity> {

    private final ActivityModule module;

    public ActivityModuleFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityModuleFactory create(ActivityModule module) {
        return new ActivityModuleFactory(module);
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        // The module's field cannot change after construction, so every call yields the same
        // Activity, or throws on every call.
        return Preconditions.checkNotNull(module.getActivity(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
