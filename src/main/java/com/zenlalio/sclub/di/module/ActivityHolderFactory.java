/*
 * Adapts an ActivityHolder to a dagger Factory of Activity. Each get() goes through
 * provideActivity, which reads the holder again. A null Activity is turned into a thrown error
 * rather than being handed to callers.
 */
package com.zenlalio.sclub.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

//工厂类
public final class ActivityHolderFactory implements Factory<Activity> {

    private final ActivityHolder holder;

    public ActivityHolderFactory(ActivityHolder holder) {
        this.holder = holder;
    }

    public static ActivityHolderFactory create(ActivityHolder holder) {
        return new ActivityHolderFactory(holder);
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        // The holder's field has no setter, so every call returns the Activity given at
        // construction, or throws every time if that was null.
        return Preconditions.checkNotNull(holder.getActivity(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
