/*
 * Binding happens inside onCreate and unbinding after super.onDestroy, so bound fields are usable
 * from initView until destruction and are null afterwards. The helpers are shared by every screen:
 * initToolBar works with any layout that has a title or logo view, checkLogin gates actions that
 * need an account, and startActivity(Class) saves building an Intent.
 */
package com.zenlalio.sclub.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.app.App;

/**
 * Activity without a presenter: sets the layout, binds its views, then calls initView.
 */
public abstract class SimpleActivity extends AppCompatActivity {

    protected Activity activityContext;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    //视图绑定之后调用
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(getLayoutId());
        // Views must exist before binding, and initView comes after binding so that subclasses can
        // use the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Sets the toolbar title; with showBack the logo closes the screen.
     */
    protected void initToolBar(boolean showBack, int titleRes) {
        // Either view may be missing from a layout; each missing one is skipped.
        TextView title = findViewById(R.id.title);
        if (title != null) {
            title.setText(titleRes);
        }
        View logo = findViewById(R.id.logo);
        if (showBack && logo != null) {
            logo.setOnClickListener(v -> finish());
        }
    }

    /**
     * True when a user is logged in; otherwise opens the login screen.
     */
    protected boolean checkLogin() {
        if (App.isLogin()) {
            return true;
        }
        startActivity(LoginActivity.class);
        return false;
    }

    protected boolean isEgyptLocale() {
        // Compares the country of the configuration's primary locale with EG, ignoring case.
        return "EG".equalsIgnoreCase(getResources().getConfiguration().locale.getCountry());
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
