/*
 * Wires RegisterActivity's views. The constructor finds each required view by id in the source
 * view, casts it and assigns it to the activity's field. It also gives the logo and the register
 * button debounced click listeners that call onViewClicked. unbind clears every field and removes
 * both listeners, and it can run only once per binding.
 */
package com.zenlalio.sclub.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.widget.NoScrollWebView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RegisterActivity target;
    /**
     * The logo and register button views are kept so that unbind can remove their click listeners.
     */
    private View logoView;
    private View btnRegisterView;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that names the field and method if the id is
        // missing, and castView fails if the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        logoView = view;
        // The debouncing listener ignores clicks that follow too quickly after one it accepted, so
        // a double tap gives a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
        target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
        target.edPassword2 = Utils.findRequiredViewAsType(source, R.id.ed_password2, "field 'edPassword2'", EditText.class);
        target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
        target.edValue = Utils.findRequiredViewAsType(source, R.id.ed_value, "field 'edValue'", EditText.class);
        target.seccodeView = Utils.findRequiredViewAsType(source, R.id.seccode_view, "field 'seccodeView'", NoScrollWebView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // The register button is both a field and a click source, so it is found and cast in two
        // steps, like the logo.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.title = null;
        target.menu = null;
        target.tvMenu = null;
        target.myToolBar = null;
        target.edUsername = null;
        target.edPassword = null;
        target.edPassword2 = null;
        target.edEmail = null;
        target.edValue = null;
        target.seccodeView = null;
        target.progress = null;
        target.btnRegister = null;

        // Listeners are removed so the released views can no longer call into the activity.
        logoView.setOnClickListener(null);
        logoView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
