/*
 * Stores one Activity, set at construction, so a factory can supply it as a dependency for code
 * tied to that Activity.
 */
package com.zenlalio.sclub.di.module;

import android.app.Activity;

/**
 * 所有需要依赖注入，则需要作用在activity上的dagger都需要
 * 创建一个Module类
 */
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity(){
        return activity;
    }
}
