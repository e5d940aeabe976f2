/*
 * Registration screen that collects a username, the password twice, an email and a security-code
 * answer, and passes them to the presenter as a parameter map. The register button is enabled only
 * while all five fields are non-empty, and a click runs the field checks before anything is sent.
 * The security-code image is a WebView page whose URL and matching sechash come from the presenter
 * through showSeccode; touching it hides it and asks for a new one. CookieWebViewClient copies the
 * saltkey and seccode cookies of that page into the app model. On success the screen returns
 * RESULT_OK to its caller and closes.
 */
package com.zenlalio.sclub.activity.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.util.InputMethodHelper;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.util.Validator;
import com.zenlalio.sclub.widget.NoScrollWebView;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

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
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_password2)
    EditText edPassword2;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.ed_value)
    EditText edValue;
    @BindView(R.id.seccode_view)
    NoScrollWebView seccodeView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btn_register)
    Button btnRegister;
    private ProgressDialog progressDialog;
    /**
     * One client instance is reused for every security-code load.
     */
    private CookieWebViewClient cookieClient = new CookieWebViewClient();
    /**
     * The sechash that belongs to the image currently shown; null until the first showSeccode
     * call.
     */
    private String secHash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.createComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(true, R.string.register);
        tvMenu.setText(R.string.login);
        tvMenu.setVisibility(View.VISIBLE);
        // Only dimmed here; updateRegisterButton sets alpha and enabled state together on the
        // first text change.
        btnRegister.setAlpha(0.5f);
        // The progress bar stays up until showSeccode swaps it for the loaded image.
        progress.setVisibility(View.VISIBLE);
        seccodeView.setVisibility(View.INVISIBLE);
        // Returning true consumes every touch, so the page never scrolls or follows links; only
        // the press starts a refresh, so one tap asks for one new code.
        seccodeView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                progress.setVisibility(View.VISIBLE);
                seccodeView.setVisibility(View.INVISIBLE);
                presenter.clearDisposables();
            }
            return true;
        });
        addInputWatchers();
        // Requests the first security code once the watchers are in place.
        presenter.clearDisposables();
    }

    //添加监听
    private void addInputWatchers() {

        // Every field re-checks the button after each edit, so clearing any field disables it
        // again.
        edUsername.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        edPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        edPassword2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        edEmail.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        edValue.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Hides the keyboard once the answer reaches 4 characters; longer input is still
                // accepted.
                String code = charSequence.toString();
                if (code.length() >= 4)
                    InputMethodHelper.hideSoftInput(edValue);
            }

            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
    }

    /**
     * Enabled state and alpha always change together, so the button looks disabled exactly when it
     * is.
     */
    private void updateRegisterButton() {
        if (allFieldsFilled()) {
            btnRegister.setEnabled(true);
            btnRegister.setAlpha(1);
        } else {
            btnRegister.setAlpha(0.5f);
            btnRegister.setEnabled(false);
        }
    }

    //判断是否填写完
    private boolean allFieldsFilled() {
        // Only emptiness is tested, so a field holding only spaces counts as filled; the detailed
        // rules run later in validateInputs.
        return !TextUtils.isEmpty(edUsername.getText())
                && !TextUtils.isEmpty(edPassword.getText())
                && !TextUtils.isEmpty(edPassword2.getText())
                && !TextUtils.isEmpty(edEmail.getText()) && !TextUtils.isEmpty(edValue.getText());
    }


    //验证输入
    private boolean validateInputs() {
        // Checks every rule without stopping at the first failure, so all bad fields show their
        // error marks at once; the security-code answer has no rule here.
        boolean isOk = true;
        if (!Validator.isValidUsername(edUsername.getText().toString())) {
            edUsername.setError(getString(R.string.username_ruler));
            isOk = false;
        }

        if (!Validator.isValidPassword(edPassword.getText().toString())) {
            edPassword.setError(getString(R.string.password_ruler));
            isOk = false;
        }

        // Compares the texts as typed, before the trimming done in attemptRegister.
        if (!edPassword.getText().toString().equals(edPassword2.getText().toString())) {
            edPassword2.setError(getString(R.string.pass_not_same));
            isOk = false;
        }

        if (!Validator.isValidEmail(edEmail.getText().toString())) {
            edEmail.setError(getString(R.string.email_add_err));
            isOk = false;
        }
        return isOk;
    }

    //开始注册
    private void attemptRegister() {
        if (!validateInputs()) {
            ToastHelper.builder.showShort(R.string.check_all);
        } else {
            // Values are trimmed before sending, and secHash is whatever the latest showSeccode
            // stored.
            String username = edUsername.getText().toString().trim();
            String password = edPassword.getText().toString().trim();
            String password2 = edPassword2.getText().toString().trim();
            String email = edEmail.getText().toString().trim();
            String seccodeverify = edValue.getText().toString().trim();
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("password", password);
            params.put("password2", password2);
            params.put("email", email);
            params.put("sechash", secHash);
            params.put("seccodeverify", seccodeverify);
            // Only the key names are logged, so the password and other values stay out of the log.
            Logger.logDebug("register params", params.keySet().toString());
            presenter.register(params);
        }
    }

    @OnClick({R.id.btn_register, R.id.logo})
    public void onViewClicked(View view) {
        // Only the register button id has a case; a logo click is routed here too and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_register:
                attemptRegister();
                break;
        }
    }

    @Override
    public void onRegisterSuccess(String username) {
        // The format string takes the username as its only argument.
        String welcome = String.format(getString(R.string.register_welcome), username);
        ToastHelper.builder.showShortText(welcome);
        Intent intent = new Intent();
        // The caller receives RESULT_OK with a status extra of "ok".
        intent.putExtra("status", "ok");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSeccode(String sechash, String seccode) {
        // The client is set before loadUrl so the cookies from this very load are captured in
        // onPageFinished.
        seccodeView.setWebViewClient(cookieClient);
        seccodeView.loadUrl(seccode);
        // Stored together with the new image so the typed answer is sent with the matching
        // sechash.
        secHash = sechash;
        progress.setVisibility(View.INVISIBLE);
        seccodeView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showLoadError() {
        // Retry requests a fresh security code through the presenter; close finishes the screen.
        new AlertDialog.Builder(activityContext)
                .setTitle(R.string.loading_failed)
                .setMessage(R.string.loading_either_repeat).setPositiveButton(R.string.loading_repeat, (dialog, which) -> presenter.clearDisposables())
                .setNegativeButton(R.string.close, (dialog, which) -> finish())
                .create().show();
    }

    @Override
    public void showRegistering() {
        // A new dialog is created on each call; hideRegistering dismisses the one made by the
        // latest call.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.registering));
        progressDialog.show();
    }

    @Override
    public void hideRegistering() {
        progressDialog.dismiss();
    }

    /**
     * Static nested class, so it holds no reference to the activity and writes through the app
     * component instead.
     */
    public static class CookieWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, final String url) {
            // Cookies are synced before reading, so the ones set by the page that just loaded are
            // visible.
            CookieSyncManager.createInstance(view.getContext()).sync();
            String cookieStr = CookieManager.getInstance().getCookie(url);

            // A page without cookies leaves the stored values unchanged.
            if (cookieStr == null)
                return;
            // Each piece between ';' is stored whole, with its name and any leading space; a piece
            // holding both markers is written to both slots, and a later match overwrites an
            // earlier one.
            String[] cookies = cookieStr.split(";");
            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].contains("saltkey")) {
                    App.getAppComponent().getModel().setCookiepreSaltkey(cookies[i]);
                }
                if (cookies[i].contains("seccode")) {
                    App.getAppComponent().getModel().setCookiepreSeccode(cookies[i]);
                }
            }

            super.onPageFinished(view, url);
        }
    }

}
