/*
 * Shows the personal center: a header with the user's name and avatar, entries that open
 * FragementActivity with type codes 1 to 6, and a logout button. The cached isLoggedIn flag is
 * compared with App.isLogin() each time the fragment becomes visible, and the header is redrawn
 * only when they differ. Favorites, messages and posts need checkLogin() to return true, while
 * footprint, settings and contact open without it. Logging out clears shared preferences and then
 * reuses onVisible() to redraw.
 */
package com.zenlalio.sclub.fragment.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.SimpleFragment;
import com.zenlalio.sclub.util.CacheUtils;
import com.zenlalio.sclub.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description : 个人中心的界面，可以选择查看用户的各种界面
 */
public class MyFragment extends SimpleFragment {
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_grade)
    TextView userGrade;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.star)
    LinearLayout star;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.post)
    LinearLayout post;
    @BindView(R.id.my_footprint)
    RelativeLayout myFootprint;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.contact_us)
    RelativeLayout contactUs;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.main_window)
    LinearLayout mainWindow;

    /**
     * Cached name, uid and avatar URL from the app model; nickname and userId are passed on when
     * the avatar is tapped.
     */
    private String nickname;
    private String userId;
    private String avatarUrl;
    /**
     * Login state as last drawn into the header, kept so that onVisible can tell whether a redraw
     * is needed.
     */
    private boolean isLoggedIn=false;
    /**
     * Filled in onCreate with the footprint, setting and contact-us titles, in that order.
     */
    private List<String> menuTitles = new ArrayList<>();
    public static MyFragment newInstance(){
        return new MyFragment();
    }

    /**
     * When logged in, it re-reads name, uid and avatar from the model before drawing them, so
     * changes made after onCreate still appear. When logged out, it shows the login prompt and the
     * default portrait, leaving the cached strings untouched.
     */
    private void updateUserInfo() {
        if(isLoggedIn){
            nickname=App.getAppComponent().getModel().getUserName();
            userId=App.getAppComponent().getModel().getUserUid();
            avatarUrl=App.getAppComponent().getModel().getUserAvatar();
            userName.setText(nickname);
            ImageLoader.loadImage(context, avatarUrl, userImg,1);
            btnLogout.setVisibility(View.VISIBLE);
        }else {
            userName.setText(R.string.click_to_login);
            userImg.setImageResource(R.drawable.icon_head_portrait);
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        updateUserInfo();
    }
    @Override
    public void onVisible() {
        super.onVisible();
        // refresh only when the login state changed since the last update
        if (isLoggedIn != App.isLogin()) {
            // Flipping the flag gives the same result as assigning App.isLogin(). For example,
            // isLoggedIn false and App.isLogin() true leaves the flag true, and the header then
            // shows the name, avatar and logout button.
            isLoggedIn = !isLoggedIn;
            updateUserInfo();
        }
    }
    /**
     * This runs before the view exists, so it only seeds fields; the header itself is drawn later,
     * in initView and onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuTitles.add(getString(R.string.my_footprint));
        menuTitles.add(getString(R.string.setting));
        menuTitles.add(getString(R.string.contact_us));
        nickname=App.getAppComponent().getModel().getUserName();
        userId=App.getAppComponent().getModel().getUserUid();
        avatarUrl=App.getAppComponent().getModel().getUserAvatar();
        isLoggedIn=App.isLogin();
    }

    @OnClick({R.id.user_img, R.id.star, R.id.message, R.id.post, R.id.my_footprint, R.id.setting, R.id.contact_us, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_img:
                // When logged in, a tap opens the user's detail page with the avatar as the shared
                // transition element; otherwise it opens the login screen.
                if (App.isLogin()) {
                    UserDetailActivity.startWithAvatarTransition(getActivity(),nickname,userId,userImg);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.star:
                // Entries 1 to 3 open only when checkLogin() returns true.
                if (checkLogin()) {
                    FragementActivity.start(getActivity(),1);
                }
                break;
            case R.id.message:
                if (checkLogin()) {
                    FragementActivity.start(getActivity(),2);
                }
                break;
            case R.id.post:
                if (checkLogin()) {
                    FragementActivity.start(getActivity(),3);
                }
                break;
            // Entries 4 to 6 open without a login check.
            case R.id.my_footprint:
                FragementActivity.start(getActivity(),4);
                break;
            case R.id.setting:
                FragementActivity.start(getActivity(),5);
                break;
            case R.id.contact_us:
                FragementActivity.start(getActivity(),6);
                break;
            case R.id.btn_logout:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.logout)
                        .setMessage(R.string.sure_to_logout)
                        .setPositiveButton(R.string.logout, (dialog, which) -> {
                            // After the preferences are cleared, onVisible compares the cached
                            // flag with App.isLogin() again. If the login state now reads false,
                            // the flag flips and the header switches to the logged-out view.
                            CacheUtils.clearSharedPreferences(getActivity());
                            onVisible();
                        })
                        .setNegativeButton(R.string.cancel,null)
                        .setCancelable(true)
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // statusBarView is inherited from SimpleFragment and is tinted with the primary color
        // before the header is drawn from the current fields.
        statusBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        updateUserInfo();
    }

}
