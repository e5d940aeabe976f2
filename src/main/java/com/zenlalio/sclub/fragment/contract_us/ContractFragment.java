/*
 * Shows a contact page whose Facebook, email and web entries act when tapped. Each tap reads the
 * text shown in the tapped view, trims it and passes it on. The two link entries go to openLink,
 * which prefers a Custom Tab and falls back to a plain URL intent. The email entry goes to
 * sendEmail, which adds a subject built from the saved user name. The name and address views are
 * bound but have no click handling.
 */
package com.zenlalio.sclub.fragment.contract_us;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.SimpleFragment;
import com.zenlalio.sclub.util.IntentHelper;
import com.zenlalio.sclub.util.CustomTabsUtil;

public class ContractFragment extends SimpleFragment {


    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_address)
    TextView companyAddress;
    @BindView(R.id.company_facebook)
    TextView companyFacebook;
    @BindView(R.id.company_email)
    TextView companyEmail;
    @BindView(R.id.company_web)
    TextView companyWeb;

    public static ContractFragment newInstance() {
        return new ContractFragment();
    }
    /**
     * The Custom Tab is built first, with the app's primary colour on its toolbar, but it is
     * launched only when CustomTabsUtil reports a package to host it; with a null package the link
     * goes through IntentHelper.openUrl instead.
     */
    private void openLink(String link){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context,R.color.colorPrimary));
        CustomTabsIntent intent = builder.build();

        String pkgName = CustomTabsUtil.getPackageNameToUse(context);
        if(pkgName == null){
            Log.d("link click","not support chrome tabs");
            IntentHelper.openUrl(context,link);
        }else {
            // Pinning the intent to the reported package makes that app open the link instead of
            // letting the system choose one.
            intent.intent.setPackage(pkgName);
            intent.launchUrl(context, Uri.parse(link));
        }
    }
    private void sendEmail(String email){
        String userName = App.getAppComponent().getModel().getUserName();
        // The subject is null for a null or empty user name; otherwise the name follows a fixed
        // prefix, so a user named user01 gives by:user01.
        String title = userName == null || userName.isEmpty() ? null : "by:" + userName;
        IntentHelper.sendEmail(getActivity().getApplicationContext(),title,email);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarView.setVisibility(View.GONE);
    }


    @OnClick({R.id.company_facebook, R.id.company_email, R.id.company_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_facebook:
                openLink(companyFacebook.getText().toString().trim());
                break;
            case R.id.company_email:
                sendEmail(companyEmail.getText().toString().trim());
                break;
            case R.id.company_web:
                openLink(companyWeb.getText().toString().trim());
                break;
        }
    }
}
