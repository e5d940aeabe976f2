/*
 * Fills AboutActivity's two TextView fields from the given view tree and clears them again on
 * unbind. ButterKnife.bind in SimpleActivity.onCreate leads here, and SimpleActivity.onDestroy
 * unbinds.
 */
package com.zenlalio.sclub.activity.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
        // layout that drops tv_app_name fails at bind time.
        target.appName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'appName'", TextView.class);
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'appVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Because target is cleared right after this check, a second unbind always lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appName = null;
        target.appVersion = null;
    }
}
