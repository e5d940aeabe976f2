/*
 * Binds MainActivity's pager and bottom bar fields to views found by id in the given root,
 * throwing if either view is missing.
 */
package com.zenlalio.sclub.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    public MainActivity_ViewBinding(MainActivity activity, View view) {
        this.activity = activity;
        activity.mainVp = Utils.findRequiredViewAsType(view, R.id.vp_main, "field 'mainVp'", NoScrollViewPager.class);
        activity.mainBotNa = Utils.findRequiredViewAsType(view, R.id.botNav_main, "field 'mainBotNa'", BottomNavigationBar.class);
    }

    @Override
    public void unbind() {
        MainActivity activity = this.activity;
        // Because the activity reference is nulled on the first call, a second unbind always fails
        // here instead of clearing the fields again.
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.mainVp = null;
        activity.mainBotNa = null;
    }
}
