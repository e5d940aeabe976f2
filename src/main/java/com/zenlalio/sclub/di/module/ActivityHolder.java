/*
 * Keeps the Activity given to its constructor and returns that same Activity on every read.
 */
package com.zenlalio.sclub.di.module;

import android.app.Activity;

/**
 * 模拟需要传递到工厂类中的参数
 */
public class ActivityHolder {

    private Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

}
