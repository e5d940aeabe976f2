/*
 * Looks up the login screen's views in the given root by id, assigns them to the activity's
 * fields, and wires four of them (logo, tvMenu, btnLogin, forgetPassword) to the activity's single
 * onViewClicked handler, passing the clicked view. The clickable views are also kept here so that
 * unbind can detach their listeners. The constructor must run once the layout holding these ids is
 * in place. unbind is meant to be called once: it nulls the stored activity first, so a second
 * call throws.
 */
package com.zenlalio.sclub.activity.login;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.widget.NoScrollWebView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind sets it to null and refuses to run again once it
     * is null.
     */
    private LoginActivity target;

    /**
     * These four references exist only so unbind can remove the click listeners; views that take
     * no clicks are not kept.
     */
    private View logoView;

    private View tvMenuView;

    private View btnLoginView;

    private View forgetPasswordView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        logoView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap reaches
        // onViewClicked only once; the same pattern is repeated for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // For views without a handler, lookup and cast happen in one call, and no separate
        // reference is kept.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
        target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        tvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", TextInputEditText.class);
        target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username_input, "field 'usernameInput'", TextInputLayout.class);
        target.loginPas = Utils.findRequiredViewAsType(source, R.id.login_pas, "field 'loginPas'", TextInputEditText.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", EditText.class);
        target.seccodeView = Utils.findRequiredViewAsType(source, R.id.seccode_view, "field 'seccodeView'", NoScrollWebView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
        target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before touching anything else makes a repeated unbind fail at the
        // guard above rather than half-running.
        this.target = null;

        target.logo = null;
        target.title = null;
        target.menu = null;
        target.tvMenu = null;
        target.myToolBar = null;
        target.ivLogo = null;
        target.loginName = null;
        target.usernameInput = null;
        target.loginPas = null;
        target.value = null;
        target.seccodeView = null;
        target.btnLogin = null;
        target.forgetPassword = null;

        // The anonymous listeners capture the activity, so they are removed to stop the views from
        // holding it after unbinding.
        logoView.setOnClickListener(null);
        logoView = null;
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
    }
}
