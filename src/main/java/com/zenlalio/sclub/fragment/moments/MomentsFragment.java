/*
 * Shows the moments tab: a three-column grid of forum shortcuts above a list of forum threads,
 * inside a pull-to-refresh layout and a loading-state layout. initView builds both adapters and
 * asks the presenter to start loading. The presenter then pushes results back through showForums,
 * showPosts and the four state methods. The header avatar follows the login state and is redrawn
 * by onVisible only when that state changes. Clicks on the avatar, search icon and floating button
 * open the user, login, search or new-thread screens, and the new-thread screen receives the forum
 * ids and names gathered in showForums.
 */
package com.zenlalio.sclub.fragment.moments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.newthread.NewThreadActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.activity.search.SearchActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.BaseFragment;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.model.bean.ForumBean;
import com.zenlalio.sclub.model.bean.ForumListData;
import com.zenlalio.sclub.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.layout.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentsFragment extends BaseFragment<MomentsPresenter> implements MomentsContract.View {
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.rcv_quick_entry)
    RecyclerView rcvQuickEntry;
    @BindView(R.id.rcv_forum_post)
    RecyclerView rcvForumPost;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn)
    FloatingActionButton btn;
    private ForumAdapter quickEntryAdapter;
    private ArticleAdapter postAdapter;
    /**
     * Starts false so that the first onVisible() seeing a logged-in user flips it and
     * redraws the avatar.
     */
    private boolean loggedIn = false;
    /**
     * Forum id and name pairs built by showForums and handed to NewThreadActivity under the "list"
     * extra; if the forum request has not succeeded, the new-thread screen receives an empty list.
     */
    private List<ForumBean> forumBeans = new ArrayList<>();

    public static MomentsFragment newInstance() {
        return new MomentsFragment();
    }

    /**
     * Reads the cached loggedIn flag rather than asking App, so callers update the flag first. A
     * logged-in user gets the stored avatar through ImageLoader, and anyone else gets the bundled
     * default head icon.
     */
    private void refreshAvatar() {
        if (loggedIn) {
            String avatar = App.getAppComponent().getModel().getUserAvatar();
            ImageLoader.loadImage(context, avatar, img, 1);
        } else
            img.setImageResource(R.drawable.icon_head_portrait);
    }

    @Override
    public void showForums(final List<ForumListData> datas) {
        // fid arrives as a string and is parsed here, so a non-numeric fid throws
        // NumberFormatException before the adapter is filled.
        for (int i = 0; i < datas.size(); i++)
            forumBeans.add(new ForumBean(Integer.valueOf(datas.get(i).fid), datas.get(i).name));
        quickEntryAdapter.setNewData(datas);
        // The listener is replaced on each call and captures this datas list; the presenter passes
        // its own forumList, so a clicked position maps onto that list's current contents.
        quickEntryAdapter.setOnItemClickListener((adapter, view, position) -> {
            ForumListData data = datas.get(position);//item的position
            PostListActivity.start(context, data.icon, data.fid, data.parent, data.name, data.todayposts, data.threads);
        });
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void showPosts(final List<ArticleListBean> datas) {
        // The presenter passes the same accumulated articleList for every page, so each call
        // replaces the adapter data with all loaded threads rather than appending one page.
        postAdapter.setNewData(datas);
        postAdapter.setOnItemClickListener((adapter, view, position) -> PostActivity.start(getActivity(), datas.get(position).tid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moments;
    }

    @Override
    protected void initView() {
        // Both listeners close their indicator right after starting the request; rows arrive later
        // through showPosts, and failures through showError.
        refreshLayout.setOnRefreshListener(refresh -> {
            presenter.refresh();
            refresh.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            presenter.loadMore();
            refresh.finishLoadMore();
        });
        // Touches on the content are blocked while either indicator is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        rcvQuickEntry.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        quickEntryAdapter = new ForumAdapter();
        rcvQuickEntry.setAdapter(quickEntryAdapter);
        rcvForumPost.setLayoutManager(new LinearLayoutManager(this.getContext()));
        postAdapter = new ArticleAdapter();
        rcvForumPost.setAdapter(postAdapter);
        // Nested scrolling is off so the thread list moves with the surrounding layout instead of
        // scrolling on its own.
        rcvForumPost.setNestedScrollingEnabled(false);
        // In MomentsPresenter this shows the loading state and starts the forum request, whose
        // completion then fetches page 1 of threads; it runs after the adapters exist because the
        // results are written into them.
        presenter.clearDisposables();
    }

    @Override
    public void showError() {
        loading.showError();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Comparing against App.isLogin() each time the tab shows reloads the avatar only when the
        // login state has flipped, for example after returning from LoginActivity.
        if (loggedIn != App.isLogin()) {
            loggedIn = !loggedIn;
            refreshAvatar();
        }
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    @Override
    public void showLoading() {
        loading.showLoading();
    }

    @Override
    public void showContent() {
        loading.showContent();
    }

    @OnClick({R.id.btn, R.id.img, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Without a login the button does nothing; otherwise the forum list goes as a
                // Serializable extra and the screen starts with request code 0.
                if (App.isLogin()) {
                    Intent intent = new Intent(getActivity(), NewThreadActivity.class);
                    intent.putExtra("list", (Serializable) forumBeans);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.img:
                // Logged-in users open their own profile by name and uid; everyone else is sent to
                // log in.
                if (App.isLogin())
                    UserDetailActivity.start(getActivity(), App.getAppComponent().getModel().getUserName(), App.getAppComponent().getModel().getUserUid());
                else
                    startActivity(LoginActivity.class);
                break;
            case R.id.search:
                startActivity(new Intent(activityContext, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 快速进入
     */
    private class ForumAdapter extends BaseQuickAdapter<ForumListData, BaseViewHolder> {
        ForumAdapter() {
            super(R.layout.item_forum_big);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForumListData item) {
            convertForum(helper, item);
        }

        /**
         * Each shortcut shows only the icon and name; the thread count view in the item layout is
         * hidden.
         */
        private void convertForum(BaseViewHolder helper, ForumListData datas) {
            ImageView img = helper.getView(R.id.img);
            Glide.with(mContext).load(datas.icon).into(img);
            helper.setText(R.id.title, datas.name);
            helper.getView(R.id.threads).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));//状态栏颜色
        title.setText(R.string.moments);
        // loggedIn is still false here, so the default head icon shows until onVisible()
        // changes it.
        refreshAvatar();
    }

    /**
     * 论坛文章内容
     */
    private class ArticleAdapter extends BaseQuickAdapter<ArticleListBean, BaseViewHolder> {

        ArticleAdapter() {
            super(R.layout.item_post_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleListBean item) {
            convertArticle(helper, item);
        }

        private void convertArticle(BaseViewHolder helper, ArticleListBean item) {
            // threads without images carry an empty list
            Glide.with(mContext).load(item.imgList.isEmpty() ? null : item.imgList.get(0)).into((ImageView) helper.getView(R.id.article_img));
            helper.getView(R.id.article_type).setVisibility(View.GONE);
            // Titles are parsed as HTML so entities and markup in thread subjects render rather
            // than appear raw.
            helper.setText(R.id.article_title, Html.fromHtml(item.title));
            helper.setText(R.id.author_name, "\uf2c0 " + item.author);
            helper.setText(R.id.post_time, item.postTime);
            helper.setText(R.id.reply_count, item.replyCount);
            helper.setText(R.id.view_count, item.viewCount);
            helper.setText(R.id.recommend_count, item.recommendCount);
        }
    }
}
