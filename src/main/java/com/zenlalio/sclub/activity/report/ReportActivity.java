/*
 * Shows a form for reporting a forum post, with five reason options, and sends the chosen reason
 * to the presenter. The thread and floor ids come from the intent extras "tid" and "pid". The
 * fifth option is the only one that unlocks the free-text box. On submit the activity checks login
 * and the form, shows a progress dialog, and hands a parameter map to ReportPresenter. The
 * presenter calls onReportSuccess back, which closes the dialog, returns RESULT_OK to the caller
 * and finishes.
 */
package com.zenlalio.sclub.activity.report;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.util.InputMethodHelper;
import com.zenlalio.sclub.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 论坛举报功能.
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements RadioGroup.OnCheckedChangeListener, ReportContract.ReportView {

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
    @BindView(R.id.item1)
    RadioButton item1;
    @BindView(R.id.item2)
    RadioButton item2;
    @BindView(R.id.item3)
    RadioButton item3;
    @BindView(R.id.item4)
    RadioButton item4;
    @BindView(R.id.item5)
    RadioButton item5;
    @BindView(R.id.report_item)
    RadioGroup reportItem;
    @BindView(R.id.add_content)
    EditText addContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.content)
    ScrollView content;
    @BindView(R.id.root)
    LinearLayout root;

    private ProgressDialog progressDialog;
    private String threadId;//被举报帖子ID
    private String postId;//被举报帖子楼层ID


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        // Runs this activity's dependency injection through the component; the presenter used in
        // onViewClicked comes from the base class.
        createComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.report);
        // When there are no extras, both ids stay null and go into the request map as null values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each key falls back to "" when the bundle exists but lacks it.
            postId = bundle.getString("pid", "");
            threadId = bundle.getString("tid", "");
        }
        // The text box starts locked; onCheckedChanged unlocks it only for the fifth option.
        addContent.setEnabled(false);
        reportItem.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every change first resets the box to unfocused, disabled and not touch-focusable, so
        // only the fifth option ends with it editable.
        addContent.clearFocus();
        addContent.setEnabled(false);
        addContent.setFocusableInTouchMode(false);
        if (item5.getId() == checkedId) {
            addContent.setEnabled(true);
            addContent.setFocusableInTouchMode(true);
            addContent.requestFocus();//自动弹出键盘
            InputMethodHelper.showKeyboard(addContent);
        } else {
            InputMethodHelper.hideSoftInput(addContent);
        }
    }

    @OnClick({R.id.logo, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.btn_submit:
                // Both checks must pass; && short-circuits, so validation and its toast only run
                // once checkLogin succeeds.
                if (checkLogin() && isReportValid()) {
                    // A new dialog is made on each submit; onReportSuccess dismisses whichever one
                    // was made last.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle(R.string.replying);
                    progressDialog.setMessage(getString(R.string.waiting));
                    progressDialog.show();
                    presenter.submitReport(buildReportParams());
                }
                break;
        }
    }


    /**
     * Builds the request from fixed keys plus the two ids. The message is the label of the checked
     * option. For the fifth option the label and the typed text are joined by a newline, so label
     * L and text T give "L\nT". If nothing is checked the message stays "", but isReportValid
     * blocks that case before this runs.
     */
    private Map<String, String> buildReportParams() {
        Map<String, String> map = new HashMap<>();
        map.put("reportsubmit", "true");
        map.put("rtype", "post");
        map.put("rid", postId);
        map.put("tid", threadId);
        map.put("inajax", "1");
        String message = "";
        switch (reportItem.getCheckedRadioButtonId()) {
            case R.id.item1:
                message = item1.getText().toString();
                break;
            case R.id.item2:
                message = item2.getText().toString();
                break;
            case R.id.item3:
                message = item3.getText().toString();
                break;
            case R.id.item4:
                message = item4.getText().toString();
                break;
            case R.id.item5:
                message = item5.getText().toString() + "\n" + addContent.getText().toString();
                break;
        }
        map.put("message", message);
        return map;
    }


    /**
     * Returns false silently when nothing is checked, because RadioGroup reports -1 for no
     * selection. The fifth option also needs typed text. TextUtils.isEmpty only checks length, so
     * text made only of spaces passes.
     */
    private boolean isReportValid() {
        if (reportItem.getCheckedRadioButtonId() == R.id.item5) {
            if (TextUtils.isEmpty(addContent.getText().toString())) {
                ToastHelper.builder.showShort(R.string.no_content);
                return false;
            } else {
                return true;
            }
        } else if (reportItem.getCheckedRadioButtonId() == -1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onReportSuccess() {
        // Closes the dialog made in onViewClicked before the result is set and the screen closes.
        progressDialog.dismiss();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
