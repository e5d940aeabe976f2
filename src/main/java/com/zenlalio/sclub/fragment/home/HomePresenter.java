/*
 * Feeds the home screen from three independent requests that run on an IO thread and deliver on
 * the main thread. A thread list becomes banners, the forum index is filtered down to the fids in
 * forumIds, and a paged topic list is fetched for forum type 2. refresh() resets paging and fires
 * all three requests, while loadMore() advances the page and fetches only the next topic page.
 * Each response rebuilds or extends a list the presenter owns and hands that same list object to
 * the view. Any failure logs and shows the error state.
 */
package com.zenlalio.sclub.fragment.home;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiForumIndex;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiTopicList;
import com.zenlalio.sclub.model.api.ForumList;
import com.zenlalio.sclub.model.api.Forum_threadlist;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.model.bean.BannerBean;
import com.zenlalio.sclub.model.bean.ForumListData;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.DeviceUtils;
import com.zenlalio.sclub.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    private AppRepository repository;
    /**
     * Passed as the first argument to every getForumTopics request, alongside pageSize and page.
     */
    private int forumType = 2;
    // 首页快捷入口显示的版块 fid
    private String[] forumIds = {"52", "53", "54"};
    /**
     * Topics requested per page; it is also the divisor for totalPages and the full-page threshold
     * for hasMore.
     */
    private int pageSize = 5;
    /**
     * 1-based page of the topic request; it is read again inside the response handler to decide
     * whether posts is cleared first.
     */
    private int page = 1;
    /**
     * Derived from the forum's thread count on each topic response; loadMore stops requesting once
     * page passes it.
     */
    private int totalPages = 1;
    /**
     * Gates loadMore: it stays false until a topic response allows another page, and is set false
     * again as soon as a page is requested, so repeated pulls do not skip pages.
     */
    private boolean hasMore = false;

    /**
     * Lists owned by the presenter and passed directly to the view; banners and forums are rebuilt
     * on each response, while posts grows page by page until page 1 clears it.
     */
    private List<BannerBean> banners = new ArrayList<>();
    private List<ForumListData> forums = new ArrayList<>();
    private List<ArticleListBean> posts = new ArrayList<>();

    public HomePresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Re-runs the full home load through refresh(); nothing is disposed in this method itself.
     */
    public void clearDisposables() {
        refresh();
    }

    /**
     * page must be 1 before loadPosts(), because the posts response clears the list only on page
     * 1; a page still on its way is dropped so that it does not arrive as page 1.
     */
    public void refresh() {
        // The topic response later switches to content or empty, while the banner and forum
        // responses only push data or the error state.
        view.showLoading();
        page = 1;
        totalPages = 1;

        // The three loads are independent and may finish in any order; each one updates only its
        // own part of the view.
        loadBanners();
        loadForums();
        loadPosts();
    }

    public void loadMore() {
        // 上拉加载
        if (hasMore) {
            // page is advanced and hasMore cleared before the bound check, so a pull past
            // totalPages leaves hasMore false, and later pulls do nothing until refresh().
            page++;
            hasMore = false;
            if (page <= totalPages) {
                loadPosts();
            }
        }
    }

    private void loadBanners() {
        addDisposable(repository.getTopicList()
                // 指定订阅执行的线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 指定最终观察者的线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiTopicList>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiTopicList> hotResult) {
                        // Banners are rebuilt from scratch on every response rather than appended.
                        banners.clear();
                        for (int i = 0, j = hotResult.Variables.forum_threadlist.size(); i < j; i++) {
                            Forum_threadlist hot = hotResult.Variables.forum_threadlist.get(i);
                            // The banner uses the last image of each thread; a thread without
                            // images has no picture to show and gets no banner.
                            if (hot.getImglist() == null || hot.getImglist().isEmpty()) {
                                continue;
                            }
                            // Built from the last image's src, the subject and the tid; for
                            // example, a thread with three images uses the third.
                            BannerBean item = new BannerBean(
                                    hot.getImglist().get(hot.getImglist().size() - 1).getSrc(),
                                    hot.getSubject(),
                                    hot.getTid()
                            );
                            banners.add(item);
                        }
                        view.showBanners(banners);
                    }

                    @Override
                    public void onError(Throwable tr) {
                        Logger.logDebug("getBanner() error", tr.toString());
                        view.showError();
                    }
                }));
    }

    private void loadForums() {
        addDisposable(repository.getForumIndex()
                // 指定订阅执行的线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 指定最终观察者的线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiForumIndex>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiForumIndex> indexResult) {
                        // 清除论坛版块信息，保存过滤出来的新版块信息
                        forums.clear();
                        List<ForumList> forumList = indexResult.Variables.forumlist;
                        boolean isExist = false;
                        // Server order is kept: forums appear in the order the index lists them,
                        // not in the order of forumIds.
                        for (int i = 0, j = forumList.size(); i < j; i++) {
                            ForumList forum = forumList.get(i);
                            // Every forumIds entry is checked; with the three distinct ids here,
                            // each forum matches and is added at most once.
                            for (int k = 0; k < forumIds.length; k++) {
                                // Exact match, so fid "152" does not match "52".
                                isExist = forum.getFid().equals(forumIds[k]);
                                if (isExist) {
                                    ForumListData item = new ForumListData(forum.getFid(), "", forum.getName(),
                                            forum.getPosts(), forum.getTodayposts(), forum.getThreads(),
                                            forum.getDescription(), forum.getIcon());
                                    forums.add(item);
                                }
                            }
                        }
                        // Called even when nothing matched, which hands the view an empty list.
                        view.showForums(forums);
                    }

                    @Override
                    public void onError(Throwable tr) {
                        Logger.logDebug("getQiuck() error", tr.toString());
                        view.showError();
                    }
                }));
    }

    private void loadPosts() {
        addPageRequest(repository.getForumTopics(forumType, pageSize, page)
                // 指定订阅执行的线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 指定最终观察者的线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiTopicList>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiTopicList> apiNewThreadsResult) {
                        // page is read when the response arrives, not when the request was made,
                        // so it reflects any change made in between.
                        if (page == 1) {
                            posts.clear();
                        }

                        double res = Double.parseDouble(apiNewThreadsResult.Variables.forum.getThreads());
                        // totalPages is floor(threads / pageSize + 1): 12 threads gives floor(2.4
                        // + 1) = 3, and 0 threads still gives 1.
                        totalPages = (int) Math.floor(res / pageSize + 1);
                        int listLength = apiNewThreadsResult.Variables.forum_threadlist.size();

                        // Paging continues before the last page, or after a full page: 5 of 5 keeps
                        // hasMore true, 3 of 5 on the last page ends it.
                        hasMore = page < totalPages // 最后一页没数据
                                || listLength >= pageSize;

                        for (int i = 0; i < listLength; i++) {
                            Forum_threadlist thread = apiNewThreadsResult.Variables.forum_threadlist.get(i);
                            List<String> images = new ArrayList<>();
                            // Only the first image is kept for a list item, while banners use the
                            // last one; a thread without images gets an empty list.
                            if (thread.getImglist() != null && thread.getImglist().size() != 0) {
                                images.add(thread.getImglist().get(0).getSrc());
                            }
                            boolean isRecommend = false;
                            // Any recommend value containing the character 1 marks the item as
                            // recommended; a null value means not recommended.
                            if (thread.getRecommend() != null && thread.getRecommend().contains("1")) {
                                isRecommend = true;
                            }
                            ArticleListBean item = new ArticleListBean(thread.getTid(), thread.getSubject(),
                                    thread.getAuthor(), DeviceUtils.formatTimestamp(thread.getDbdateline()),
                                    thread.getViews(), thread.getReplies(), thread.getRecommend_add(),
                                    images, false, isRecommend);
                            posts.add(item);
                        }

                        // posts holds every page loaded so far, so the empty state appears only
                        // when no page has produced a topic; otherwise the whole accumulated list
                        // is sent.
                        if (posts.size() == 0) {
                            view.showEmpty();
                        } else {
                            view.showArticles(posts);
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        Logger.logDebug("getPosts() error", tr.toString());
                        view.showError();
                    }
                }));
    }
}
