/*
 * Shows the app name and the installed version name under a toolbar titled with about_this.
 * SimpleActivity.onCreate binds both text views before the body of this onCreate touches them.
 */
package com.zenlalio.sclub.activity.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.SimpleActivity;

/**
 * About page: the app's name and its version name from the package manager.
 */
public class AboutActivity extends SimpleActivity {

    @BindView(R.id.tv_app_name)
    TextView appName;
    @BindView(R.id.tv_version)
    TextView appVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(true, R.string.about_this);
        appName.setText(R.string.app_name);
        String versionName = "";
        try {
            // Asks the package manager for this app's own package with no extra flags. If the
            // lookup throws, versionName keeps its initial value and the page still renders.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion.setText(getString(R.string.about_version, versionName));
    }
}
