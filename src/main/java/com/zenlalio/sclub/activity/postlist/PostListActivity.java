/*
 * Shows one forum's thread list. start() passes the forum's icon, fid, parent, name and counts as
 * extras, and onCreate reads them into the header. It then asks the presenter to load the list
 * with orderType 2 (all) or 3 (digest), chosen by the two tabs. The presenter calls back through
 * showList and the four loading-state methods. Pull to refresh and returning from a new thread
 * with RESULT_OK both reload through clearDisposables; pull-up calls loadMore.
 */
package com.zenlalio.sclub.activity.postlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.newthread.NewThreadActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class PostListActivity extends BaseActivity<PostListPresenter> implements PostListContract.PostListView {

    /**
     * Copied from the start intent's extras in onCreate; they stay null when the intent has no
     * extras.
     */
    private String icon, fid, parent, name, todayPosts, threadCount;
    private int orderType = 2;//2:全部 3:精华

    /**
     * The fields below are filled and cleared by PostListActivity_ViewBinding.
     */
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
    @BindView(R.id.forum_icon)
    CircleImageView forumIcon;
    @BindView(R.id.forum_name)
    TextView forumName;
    @BindView(R.id.forum_collect)
    ImageView forumCollect;
    @BindView(R.id.todayposts)
    TextView todayposts;
    @BindView(R.id.threads)
    TextView threads;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.new_topic)
    FloatingActionButton newTopic;
    @BindView(R.id.main_window)
    RelativeLayout mainWindow;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Every value is passed as a String under the keys that onCreate reads back.
     */
    public static void start(Context context, String icon, String fid, String parent, String name, String todayposts, String threads) {
        Intent starter = new Intent(context, PostListActivity.class);
        starter.putExtra("icon", icon);
        starter.putExtra("fid", fid);
        starter.putExtra("parent", parent);
        starter.putExtra("name", name);
        starter.putExtra("todayposts", todayposts);
        starter.putExtra("threads", threads);
        context.startActivity(starter);
    }

    /**
     * The logo closes the screen; the new-topic button opens NewThreadActivity only when
     * checkLogin returns true.
     */
    @OnClick({R.id.logo, R.id.new_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.new_topic:
                if (checkLogin()) {
                    Intent intent = new Intent(this, NewThreadActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("title", name);
                    // The path shows the forum's place: parent "Tech" and name "Android" give
                    // "Tech > Android", and a null or empty parent gives just "Android".
                    if (parent == null || parent.isEmpty()) {
                        intent.putExtra("path", name);
                    } else {
                        intent.putExtra("path", parent + " > " + name);
                    }
                    // Request code 0; onActivityResult reloads on RESULT_OK without checking the
                    // request code.
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Runs injection on this activity through its component.
        createComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postlist;
    }

    /**
     * Each call builds a new layout manager and adapter over the given list, replacing whatever
     * was shown before.
     */
    @Override
    public void showList(final List<ArticleListBean> articleList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PostAdapter listAdapter = new PostAdapter(articleList);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Click positions index articleList directly, so the adapter must not add rows ahead of
        // the data.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostActivity.start(this, articleList.get(position).tid);
        });
        // Child clicks arrive only for views registered with addOnClickListener in bindItem; the
        // author icon opens that user's page with an avatar transition.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.author_icon:
                    UserDetailActivity.startWithAvatarTransition(this, articleList.get(position).author,
                            articleList.get(position).authorid, (ImageView) view);
                    break;
            }
        });
    }

    /**
     * The four state methods pass straight through to the LoadingLayout overlay.
     */
    @Override
    public void showLoading() {
        loading.showLoading();
    }

    @Override
    public void showContent() {
        loading.showContent();
    }

    @Override
    public void showError() {
        loading.showError();
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    /**
     * A result of RESULT_OK from the new-thread screen reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read once at creation; on a missing bundle the header shows empty values.
        if (getIntent().getExtras() != null) {
            icon = getIntent().getExtras().getString("icon");
            fid = getIntent().getExtras().getString("fid");
            parent = getIntent().getExtras().getString("parent");
            name = getIntent().getExtras().getString("name");
            todayPosts = getIntent().getExtras().getString("todayposts");
            threadCount = getIntent().getExtras().getString("threads");
        }

        // finishRefresh is called right after clearDisposables returns, not when the data arrives.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.clearDisposables();
            refreshlayout.finishRefresh();//传入false表示刷新失败
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            presenter.loadMore();
            refreshlayout.finishLoadMore();
        });

        // Touches on the list are blocked while a refresh or load-more is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);


        title.setText(name);
        // Tab positions map to order types in the listener: 0 (all) gives 2 and 1 (digest) gives
        // 3.
        tab.addTab(tab.newTab().setText(R.string.all));
        tab.addTab(tab.newTab().setText(R.string.digest));
        // The listener is added after the tabs, so the automatic selection of the first tab fires
        // no event; the first load comes from the explicit call at the end of onCreate.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        orderType = 2;
                        break;
                    case 1:
                        orderType = 3;
                        break;
                }
                // Each tab change reloads the same forum with the new order type.
                presenter.load(fid, orderType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected only scrolls back to the top.
                recyclerView.scrollToPosition(0);
            }
        });

        ImageLoader.loadImage(this, icon, forumIcon, 2);
        forumName.setText(name);
        // The counts are strings from the intent, placed into formatted string resources.
        todayposts.setText(getString(R.string.todayposts, todayPosts));
        threads.setText(getString(R.string.thread_count, threadCount));
        presenter.load(fid, orderType);
    }


    /**
     * Multi-type list adapter: the view type comes from each ArticleListBean and selects one of
     * four row layouts.
     */
    private class PostAdapter extends BaseMultiItemQuickAdapter {
        /*添加四种条目类型*/
        public PostAdapter(List<ArticleListBean> data) {
            super(data);
            addItemType(0, R.layout.item_post_1);
            addItemType(1, R.layout.item_post_2);
            addItemType(2, R.layout.item_post_3);
            addItemType(3, R.layout.item_post_4);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The adapter is raw, so each item arrives as Object and is cast back to
            // ArticleListBean.
            ArticleListBean articleBean = (ArticleListBean) item;
            bindItem(helper, articleBean);

        }

        /**
         * Binds one row. Type 0 shows only the title. Types 1 to 3 add the sticky badge, author,
         * time and counts, and type 1 and 2 rows also get the message text. Type 2 needs at least
         * one image in imgList and type 3 at least three.
         */
        private void bindItem(BaseViewHolder holder, ArticleListBean bean) {

            // Read threads get the secondary text colour, and unread ones get the primary colour
            // back.
            int colorSec = ContextCompat.getColor(PostListActivity.this, R.color.text_color_sec);

            TextView itemView = holder.getView(R.id.article_title);
            itemView.setText(Html.fromHtml(bean.title));
            // A recycled row gets the plain colour back for a thread not yet read.
            itemView.setTextColor(bean.isRead ? colorSec : ContextCompat.getColor(PostListActivity.this, R.color.text_color_pri));
            // Type 0 rows have only a title, so binding stops here.
            if (bean.type == 0) {
                return;
            }
            // The sticky badge is hidden explicitly as well, because a recycled row may still show
            // it.
            if (bean.isStickyPost) {
                //置头条
                holder.getView(R.id.article_type).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.article_type).setVisibility(View.GONE);
            }

            // Type 3 rows carry three images instead of message text.
            if (bean.type != 3) {
                holder.setText(R.id.content, bean.message);
            }
            /*浏览 评论 作者 等对三种类型都相同*/
            ImageLoader.loadImage(PostListActivity.this, bean.avatar, holder.getView(R.id.author_icon), 1);
            // Registers the avatar so its clicks reach the child click listener set in showList.
            holder.addOnClickListener(R.id.author_icon);
            holder.setText(R.id.author_name, bean.author);
            // postTime may hold &nbsp; entities, and these are shown as plain spaces.
            holder.setText(R.id.post_time, bean.postTime.replace("&nbsp;", " "));
            holder.setText(R.id.reply_count, bean.replyCount);
            holder.setText(R.id.view_count, bean.viewCount);
            holder.setText(R.id.recommend_count, bean.recommendCount);

            // Type 2 shows the first image of imgList.
            if (bean.type == 2) {

                //单张图片
                ImageLoader.loadImage(PostListActivity.this, bean.imgList.get(0), holder.getView(R.id.article_img), 2);
            }

            // Type 3 shows the first three images of imgList.
            if (bean.type == 3) {
                //多张图片
                ImageLoader.loadImage(PostListActivity.this, bean.imgList.get(0), holder.getView(R.id.article_img_1), 2);
                ImageLoader.loadImage(PostListActivity.this, bean.imgList.get(1), holder.getView(R.id.article_img_2), 2);
                ImageLoader.loadImage(PostListActivity.this, bean.imgList.get(2), holder.getView(R.id.article_img_3), 2);
            }
        }
    }
}
