/*
 * Shows a user's profile: avatar, name in a collapsing toolbar, and a list of label/value rows.
 * One of two static launchers puts the username, uid and a built avatar URL in the intent.
 * onCreate shows the avatar and name from those extras at once, then asks the presenter for
 * details, which showUserDetail turns into rows. A static flag set by the launcher decides whether
 * finish plays fade animations.
 */
package com.zenlalio.sclub.activity.user_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.model.api.ApiUserDetail;
import com.zenlalio.sclub.model.bean.SimpleListBean;
import com.zenlalio.sclub.util.ImageLoader;
import com.zenlalio.sclub.widget.GradeProgressView;
import com.zenlalio.sclub.widget.MyListDivider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements UserDetailContract.View {

    @BindView(R.id.user_detail_img_avatar)
    CircleImageView userDetailImgAvatar;
    @BindView(R.id.grade_progress)
    GradeProgressView gradeProgress;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.main_window)
    CoordinatorLayout mainWindow;
    /**
     * Shows the profile rows built in showUserDetail.
     */
    private InfoAdapter adapter;

    /**
     * Static, so it is shared by every instance; it reflects whichever launcher ran last and is
     * read in finish.
     */
    private static boolean useFadeTransition = false;


    /**
     * Starts with a shared-element animation from the caller's avatar image. The transition name
     * "imgAvatar" must match the one set in onCreate. The avatar URL is the base from the system
     * property sclub.baseUrl, or the built-in default, followed by the avatar path with this uid
     * and size=big.
     */
    public static void startWithAvatarTransition(Activity activity, String username, String uid, ImageView imgAvatar) {

        Intent intent = new Intent(activity, UserDetailActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("uid", uid);
        intent.putExtra("avatar", System.getProperty("sclub.baseUrl", "http://forum.example/") + "uc_server/avatar.php?uid=" + uid + "&size=big");
        useFadeTransition = true;
        // add shared element transition animation
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imgAvatar, "imgAvatar");

        ActivityCompat.startActivity(activity, intent, options.toBundle());


    }


    /**
     * Plain launch with no shared element; the new-task flag lets this run from a Context that is
     * not an Activity.
     */
    public static void start(Context context, String username, String uid) {

        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("username", username);
        intent.putExtra("uid", uid);
        intent.putExtra("avatar", System.getProperty("sclub.baseUrl", "http://forum.example/") + "uc_server/avatar.php?uid=" + uid + "&size=big");
        useFadeTransition = false;
        context.startActivity(intent);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    /**
     * Injects this activity's dependencies through the component created by the base class.
     */
    @Override
    protected void initView() {
        createComponent().inject(this);
    }

    /**
     * The exit animation is replaced with fades only when the screen was opened with the avatar
     * transition.
     */
    @Override
    public void finish() {
        super.finish();

        if (useFadeTransition) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    /**
     * Replaced in onCreate from the intent; getStringExtra gives null if an extra is missing.
     */
    private String username = "";
    private String uid = "";

    private String avatar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        uid = getIntent().getStringExtra("uid");
        avatar = getIntent().getStringExtra("avatar");
        // Must equal the name used in startWithAvatarTransition, or the shared avatar animation
        // has no target here.
        ViewCompat.setTransitionName(userDetailImgAvatar, "imgAvatar");

        ImageLoader.loadImage(activityContext, avatar, userDetailImgAvatar, 1);
        toolbarLayout.setTitle(username);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar here is the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Picks one of two back icons depending on isEgyptLocale.
        if (!isEgyptLocale()) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_12dp);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_eg_12dp);
        }
        ///recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyListDivider(this, LinearLayoutManager.VERTICAL));
        adapter = new InfoAdapter();
        recyclerView.setAdapter(adapter);

        //加载用户信息详情
        presenter.loadUserDetail(uid);
    }

    @Override
    public void showUserDetail(ApiUserDetail detail) {
        List<SimpleListBean> list = new ArrayList<>();

        String gender = "";
        switch (detail.getSpace().getGender()) {
            case "0":
                gender = getString(R.string.secrecy);
                break;
            case "1":
                gender = getString(R.string.male);
                break;

            case "2":
                gender = getString(R.string.female);
                break;

            default:
                break;
        }

        list.add(new SimpleListBean(getString(R.string.gender), gender));
        list.add(new SimpleListBean(getString(R.string.regdate), detail.getSpace().getRegdate()));
        list.add(new SimpleListBean(getString(R.string.threads), detail.getSpace().getThreads()));
        list.add(new SimpleListBean(getString(R.string.posts), detail.getSpace().getPosts()));
        list.add(new SimpleListBean(getString(R.string.oltime), detail.getSpace().getOltime()));
        list.add(new SimpleListBean(getString(R.string.lastvisit), detail.getSpace().getLastvisit()));


        // Replaces any rows shown before with this list.
        adapter.setNewData(list);

        // The name from the reply replaces the one taken from the intent.
        toolbarLayout.setTitle(detail.getSpace().getUsername());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each label/value pair to the key and value text views of the list row layout; convert
     * hands each item to bindItem.
     */
    private class InfoAdapter extends BaseQuickAdapter<SimpleListBean, BaseViewHolder> {

        public InfoAdapter() {
            super(R.layout.item_sim_list);
        }

        protected void bindItem(BaseViewHolder holder, SimpleListBean bean) {
            holder.setText(R.id.key, bean.key);
            holder.setText(R.id.value, bean.value);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SimpleListBean simpleListBean) {
            bindItem(baseViewHolder, simpleListBean);
        }
    }
}
