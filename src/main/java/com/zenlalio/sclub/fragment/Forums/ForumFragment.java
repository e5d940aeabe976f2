/*
 * Shows the forum categories as a sectioned four-column grid, with a toolbar avatar and a search
 * button. On view setup it asks ForumPresenter for the forum index, and the presenter later pushes
 * the built entries back through showForums. Pull-to-refresh triggers another load. Each time the
 * fragment becomes visible it compares its cached login flag with App.isLogin() and redraws the
 * avatar only when they differ. Tapping the avatar opens the user's details or the login screen,
 * tapping a forum opens its post list, and tapping the search icon opens search.
 */
package com.zenlalio.sclub.fragment.Forums;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.activity.search.SearchActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.BaseFragment;
import com.zenlalio.sclub.model.bean.ForumListData;
import com.zenlalio.sclub.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ForumFragment extends BaseFragment<ForumPresenter> implements ForumContract.View {
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.toolbar_layout)
    FrameLayout toolbarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ForumAdapter adapter;
    /**
     * Starts false, so if the user is logged out the first time the fragment becomes visible,
     * onVisible makes no change and the layout's own image stays in place.
     */
    private boolean loggedIn = false;


    public static ForumFragment newInstance() {
        return new ForumFragment();
    }

    /**
     * Injects dependencies, including presenter, which initView then uses, so this must run first.
     */
    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum;
    }

    @Override
    protected void initView() {
        // Refresh only starts another load and ends the spinner at once, without waiting for the
        // network result.
        refreshLayout.setOnRefreshListener(refresh_layout -> {
            presenter.clearDisposables();
            refresh_layout.finishRefresh();
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setNestedScrollingEnabled(false); // 禁止嵌套滑动
        // Starts with no data; rows arrive later through showForums.
        adapter = new ForumAdapter(R.layout.item_forum_normal, R.layout.item_forum_head, null);
        recyclerView.setAdapter(adapter);

        presenter.loadForumIndex();
    }

    @Override
    public void showForums(List<ForumEntry> forumEntries) {
        adapter.setNewData(forumEntries);
        adapter.setOnItemClickListener((ada, view, position) -> {
            ForumEntry item = forumEntries.get(position);

            if (!item.isHeader) {
                // Passes the forum's icon, fid, parent category name, name, today's post count and
                // thread count to the post list screen.
                PostListActivity.start(context, item.t.icon, item.t.fid,
                        item.t.parent, item.t.name, item.t.todayposts,
                        item.t.threads);
            }
        });
    }

    /**
     * Loads the avatar URL from the model when logged in, otherwise resets to the default portrait
     * drawable.
     */
    private void updateAvatar() {
        if (loggedIn) {
            String iconUrl = App.getAppComponent().getModel().getUserAvatar();
            ImageLoader.loadImage(context, iconUrl, img, 1);
        } else {
            img.setImageResource(R.drawable.icon_head_portrait);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Because loggedIn is a boolean, flipping it on a mismatch makes it equal App.isLogin().
        // For example, false versus a fresh login becomes true and loads the avatar, while
        // matching values skip the redraw.
        if (loggedIn != App.isLogin()) {
            loggedIn = !loggedIn;
            updateAvatar();
        }
    }

    /**
     * Butter Knife routes both clicks here through the generated binding, so the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.img, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                // Uses the cached flag, which onVisible keeps in step with the login state.
                if (loggedIn) {
                    UserDetailActivity.start(getActivity(), App.getAppComponent().getModel().getUserName(),
                            App.getAppComponent().getModel().getUserUid());
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.search:
                startActivity(new Intent(activityContext, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setText(R.string.plate);
        // Paints the base fragment's status bar view with the primary color so it matches the
        // toolbar.
        statusBarView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * Sends header rows to convertHeader and forum rows to convertItem, using the header and item
     * layouts given to the constructor.
     */
    private class ForumAdapter extends BaseSectionQuickAdapter<ForumEntry, BaseViewHolder> {

        public ForumAdapter(int layoutResId, int sectionHeadResId, List<ForumEntry> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ForumEntry item) {
            convertHeader(helper, item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForumEntry item) {
            convertItem(helper, item);
        }

        protected void convertHeader(BaseViewHolder helper, ForumEntry item) {
            helper.setText(R.id.header_title, item.header);
        }

        protected void convertItem(BaseViewHolder helper, ForumEntry item) {
            ForumListData forum = item.t;

            ImageLoader.loadImage(mContext, forum.icon, helper.getView(R.id.img), 2);

            helper.setText(R.id.title, forum.name);
            // Fills the thread_count string resource with the forum's thread count.
            helper.setText(R.id.threads, String.format(ForumFragment.this.getResources().getString(R.string.thread_count), forum.threads));
        }
    }

}
