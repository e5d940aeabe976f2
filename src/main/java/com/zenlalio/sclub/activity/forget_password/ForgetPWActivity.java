/*
 * Lets the user ask for a password reset. On open it has the presenter fetch the page that
 * supplies the form token. The submit button checks the email before handing the user name and
 * email to the presenter, and the presenter's reply comes back through showResult as a short
 * toast.
 */
package com.zenlalio.sclub.activity.forget_password;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.util.Validator;

/**
 * Lost-password screen: sends the user name and email of the account, and shows the server's
 * answer.
 */
public class ForgetPWActivity extends BaseActivity<ForgetPwPresenter> implements ForgetPwContract.View {

    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    protected void initView() {
        // Runs inside SimpleActivity.onCreate, so the presenter is injected before this class's
        // onCreate reaches presenter.loadPage.
        createComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(true, R.string.reset_password);
        // Loads the page first for its formhash and saltkey cookie.
        presenter.loadPage();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        String email = edEmail.getText().toString().trim();
        // Only the email is checked; the user name goes through trimmed, even if it is empty.
        if (!Validator.isValidEmail(email)) {
            edEmail.setError(getString(R.string.email_add_err));
            return;
        }
        presenter.resetPassword(edUsername.getText().toString().trim(), email);
    }

    @Override
    public void showResult(String message) {
        ToastHelper.builder.showShortText(message);
    }
}
