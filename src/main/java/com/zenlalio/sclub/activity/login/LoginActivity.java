/*
 * The presenter drives this screen through the LoginView callbacks. showSeccode hands over each
 * new code's hash and image URL, showLoading and hideLoading put up and take down a progress
 * dialog, and onLoginSuccess ends the screen. The security code is requested when the screen opens
 * and on every touch of its image, and the form goes out only once all three fields hold text. The
 * formhash sent with it is read from the shared model rather than kept in this class.
 */
package com.zenlalio.sclub.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.forget_password.ForgetPWActivity;
import com.zenlalio.sclub.activity.register.RegisterActivity;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.widget.NoScrollWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen. Shows a security code in a web view, sends name, password and code, and closes
 * once the user is saved. Views are bound by LoginActivity_ViewBinding.
 */
public class LoginActivity extends BaseActivity<LoginPresenterImpl> implements LoginContract.LoginView {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.myToolBar)
    FrameLayout myToolBar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.login_name)
    TextInputEditText loginName;
    @BindView(R.id.username_input)
    TextInputLayout usernameInput;
    @BindView(R.id.login_pas)
    TextInputEditText loginPas;
    @BindView(R.id.value)
    EditText value;
    @BindView(R.id.seccode_view)
    NoScrollWebView seccodeView;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.forget_password)
    TextView forgetPassword;

    /**
     * Created in showLoading and dismissed in hideLoading, which skips the call while this is
     * still null.
     */
    private ProgressDialog progressDialog;
    /**
     * One client is reused for every code load so that it can capture that page's cookies, as on
     * the register screen.
     */
    private RegisterActivity.CookieWebViewClient cookieClient = new RegisterActivity.CookieWebViewClient();
    /**
     * Set when the code is shown, and sent as "sechash" together with the code the user typed.
     */
    private String secHash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        createComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate lays out the screen, binds the views and runs initView, so the presenter
        // exists before getSeccode is called below.
        super.onCreate(savedInstanceState);
        initToolBar(true, R.string.login);
        tvMenu.setText(R.string.register);
        tvMenu.setVisibility(View.VISIBLE);
        // Tapping the code requests a new one.
        seccodeView.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN reloads, so one gesture asks for one code. Returning true for every
            // event keeps all touches away from the web view itself.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                presenter.getSeccode();
            }
            return true;
        });
        presenter.getSeccode();
    }

    @OnClick({R.id.logo, R.id.tv_menu, R.id.btn_login, R.id.forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.tv_menu:
                // Registration logs the new user in, so its RESULT_OK closes this screen too.
                startActivityForResult(new Intent(this, RegisterActivity.class), 0);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.forget_password:
                // Uses the startActivity(Class) overload from SimpleActivity. No result is
                // expected, so this screen stays open underneath it.
                startActivity(ForgetPWActivity.class);
                break;
        }
    }

    private void attemptLogin() {
        // All three inputs are trimmed, so a password with leading or trailing spaces is sent
        // without them: " abc " becomes abc. A field of only spaces counts as empty.
        String username = loginName.getText().toString().trim();
        String password = loginPas.getText().toString().trim();
        String seccodeverify = value.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(seccodeverify)) {
            ToastHelper.builder.showShort(R.string.login_fields_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("seccodeverify", seccodeverify);
        // secHash is whatever showSeccode stored last, so it belongs to the newest code image.
        // Before the first showSeccode it is still null.
        params.put("sechash", secHash);
        // Stored by the presenter when the code was loaded.
        params.put("formhash", App.getAppComponent().getModel().getFormhash());
        presenter.login(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor data is checked. Registration is the only screen started for a
        // result here, with code 0.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestFailed() {
        // The presenter has already said what went wrong; a tap on the code loads a new one.
    }

    @Override
    public void onLoginSuccess(String username) {
        // login_welcome is a format string whose placeholder receives the user name from the
        // presenter.
        ToastHelper.builder.showShortText(String.format(getString(R.string.login_welcome), username));
        // RESULT_OK tells a screen that opened login for a result that the login worked, the same
        // signal this screen reacts to from registration.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSeccode(String sechash, String url) {
        // The client is set before loadUrl so that onPageFinished sees this page's cookies.
        seccodeView.setWebViewClient(cookieClient);
        seccodeView.loadUrl(url);
        secHash = sechash;
    }
}
