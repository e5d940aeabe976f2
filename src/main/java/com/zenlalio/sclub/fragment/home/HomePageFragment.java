/*
 * Builds the home page: an auto-playing image banner, a three-column grid of forum shortcuts and a
 * list of articles, all inside a pull-to-refresh layout. initView sets up the widgets and adapters
 * and asks the presenter for the first load. The presenter then fills each section through
 * showBanners, showForums and showArticles and switches the loading layout. A tap on a banner,
 * forum or article opens the post or forum-list screen, using the id held in the tapped item.
 * Pulling down calls presenter.refresh and pulling up calls presenter.loadMore.
 */
package com.zenlalio.sclub.fragment.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.base.BaseFragment;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.model.bean.BannerBean;
import com.zenlalio.sclub.model.bean.ForumListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment<HomePresenter> implements HomeContract.View{
    @BindView(R.id.rcv_quick_entry)
    RecyclerView rcvQuickEntry;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rcv_forum_post)
    RecyclerView rcvForumPost;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both adapters are created in initView, and the show methods expect them to exist already.
     */
    private ForumAdapter forumAdapter;
    private ArticleAdapter articleAdapter;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {
        // Injects dependencies, including presenter, which initView uses.
        createComponent().inject(this);
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        // Two parallel lists in banner order, so the click index p maps back to banners.get(p).
        List<String> images = new ArrayList<>();
        List<String> bannerTitle = new ArrayList<>();
        for (BannerBean banner : banners) {
            // Inside the loop, banner is the BannerBean; after the loop, banner refers to the
            // widget field again.
            images.add(banner.getImgPath());
            bannerTitle.add(banner.getTitle());
        }
        //设置图片集合
        banner.setImages(images)
                .setBannerTitles(bannerTitle)
                .setOnBannerListener((p) -> PostActivity.start(context, banners.get(p).getTid()))
                .start();
    }

    @Override
    public void showForums(List<ForumListData> forumDataBeans) {
        // Each call replaces the grid data and the click listener, which reads from the list
        // passed in here.
        forumAdapter.setNewData(forumDataBeans);
        forumAdapter.setOnItemClickListener((adapter, view, position) -> {
            ForumListData forumDataBean = forumDataBeans.get(position);
            // Passes the forum's icon, id, parent, name, today's post count and thread count to
            // the forum-list screen.
            PostListActivity.start(context, forumDataBean.icon, forumDataBean.fid,
                    forumDataBean.parent, forumDataBean.name,forumDataBean.todayposts,forumDataBean.threads);
        });
    }

    @Override
    public void showArticles(List<ArticleListBean> articleListBeans) {
        // The click listener indexes into this same list by adapter position to get the thread id.
        articleAdapter.setNewData(articleListBeans);
        articleAdapter.setOnItemClickListener((adapter, view, position) ->
                PostActivity.start(getActivity(), articleListBeans.get(position).tid)
        );
    }

    @Override
    protected void initView() {
        // finishRefresh runs right after presenter.refresh() returns, inside the same listener
        // call; load-more works the same way.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.refresh();
            refreshLayout.finishRefresh(); // 表示刷新完成，需要刷新完成之后调用一次
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadMore();
            refreshLayout.finishLoadMore();
        });
        // Content ignores touches while a refresh or load-more is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        //设置banner样式
        banner.setBannerStyle(5)
                .setImageLoader(new BannerImageLoader())
                .setIndicatorGravity(7)
                .setDelayTime(3000)
                .isAutoPlay(true);  //设置启动后自动轮播

        // Three forum shortcuts per row. Nested scrolling is off for both lists so that the outer
        // NestedScrollView does all the scrolling.
        rcvQuickEntry.setLayoutManager(new GridLayoutManager(getContext(),3));
        forumAdapter = new ForumAdapter();
        rcvQuickEntry.setAdapter(forumAdapter);
        rcvQuickEntry.setNestedScrollingEnabled(false);

        rcvForumPost.setLayoutManager(new LinearLayoutManager(getContext()));
        articleAdapter = new ArticleAdapter();
        rcvForumPost.setAdapter(articleAdapter);
        rcvForumPost.setNestedScrollingEnabled(false);

        // The first load starts only after both adapters exist, because the presenter's callbacks
        // fill them.
        presenter.clearDisposables();
    }

    /**
     * The state methods forward to the LoadingLayout around the page.
     */
    @Override
    public void showError() {
        loading.showError();
    }

    @Override
    public void showLoading() {
        loading.showLoading();
    }

    @Override
    public void showContent() {
        loading.showContent();
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    /**
     * Fills a big forum tile with the icon, loaded through Glide, and the name; the thread-count
     * view is hidden on every bind.
     */
    private class ForumAdapter extends BaseQuickAdapter<ForumListData,BaseViewHolder>{
        public ForumAdapter(){
            super(R.layout.item_forum_big);
        }
        protected void convertForum(BaseViewHolder helper, ForumListData forumDataBean) {
            ImageView image = helper.getView(R.id.img);
            Glide.with(mContext)
                    .load(forumDataBean.icon)
                    .into(image);

            helper.setText(R.id.title, forumDataBean.name);
            helper.getView(R.id.threads).setVisibility(View.GONE);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ForumListData forumListData) {
            convertForum(baseViewHolder,forumListData);
        }
    }

    private class ArticleAdapter extends BaseQuickAdapter<ArticleListBean, BaseViewHolder>{

        public ArticleAdapter() {
            super(R.layout.item_post_me);
        }

        protected void convertArticle(BaseViewHolder helper, ArticleListBean articleListBean) {
            // Resolved on each bind and used as the title color for read articles.
            int secondaryColor = ContextCompat.getColor(mContext, R.color.text_color_sec);

            // threads without images carry an empty list (see HomePresenter)
            Glide.with(mContext).load(articleListBean.imgList.isEmpty() ? null : articleListBean.imgList.get(0))
                    .into((ImageView) helper.getView(R.id.article_img));

            // Read articles show the title as plain text in the secondary color. Unread ones
            // render it as HTML in the layout's primary color, also on a reused read row.
            TextView titleTv = helper.getView(R.id.article_title);
            if (articleListBean.isRead) {
                titleTv.setText(articleListBean.title);
                titleTv.setTextColor(secondaryColor);
            } else {
                helper.setText(R.id.article_title, Html.fromHtml(articleListBean.title));
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_pri));
            }

            helper.setText(R.id.post_time, articleListBean.postTime);
            helper.setText(R.id.reply_count, articleListBean.replyCount);
            helper.setText(R.id.view_count, articleListBean.viewCount);
            helper.setText(R.id.recommend_count, articleListBean.recommendCount);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArticleListBean articleListBean) {
            convertArticle(baseViewHolder,articleListBean);
        }
    }

    /**
     * Glide loader for banner slides, which are center-cropped and fetched at high priority; path
     * is an entry of the images list built in showBanners.
     */
    private class BannerImageLoader extends ImageLoader {

        public void loadImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
            Glide.with(context).load(path).apply(options).into(imageView);
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The cast assumes the banner passes an ImageView, and fails with a ClassCastException
            // otherwise.
            loadImage(context, path,(ImageView)imageView);
        }
    }
}
