/*
 * Loads the moments tab data in two chained requests: first the forum index, filtered to the
 * forums listed under one category, then pages of threads from a single forum. Both requests run
 * on the io scheduler and report on the main thread, and each result reaches the view through
 * MomentsContract.View. Paging state is shared between the response handler and refresh/loadMore.
 * Threads from successive pages accumulate in articleList, the same list object handed to
 * showPosts each time. A failed forum request shows the error state and does not start the thread
 * request.
 */
package com.zenlalio.sclub.fragment.moments;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiForumIndex;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiTopicList;
import com.zenlalio.sclub.model.api.CatList;
import com.zenlalio.sclub.model.api.ForumList;
import com.zenlalio.sclub.model.api.Forum_threadlist;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.model.bean.ForumListData;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.DeviceUtils;
import com.zenlalio.sclub.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MomentsPresenter extends BasePresenter<MomentsContract.View> implements MomentsContract.Presenter {
    private AppRepository model;
    private int forumId = 55, pageSize = 10, page = 1, totalPages = 1;
    private String categoryId = "44";
    /**
     * noMoreData is set when the last response had no threads and the list holds none. hasMore
     * gates loadMore().
     */
    private boolean noMoreData = false, hasMore = false;
    /**
     * Both lists are reused across responses and passed by reference to the view.
     */
    private List<ForumListData> forumList = new ArrayList<>();
    private List<ArticleListBean> articleList = new ArrayList<>();

    public MomentsPresenter(AppRepository model) {
        this.model = model;
    }

    /**
     * Linear scan with equals that returns true on the first match; a null string yields false.
     */
    private boolean containsString(String string, List<String> list) {
        boolean isContain = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(string)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    private void loadForums() {
        addDisposable(model.getForumIndex()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiForumIndex>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiForumIndex> data) {
                        // Cleared first so a repeated index response replaces the shortcuts rather
                        // than appending to them.
                        forumList.clear();
                        List<CatList> lists = data.Variables.catlist;
                        List<ForumList> forums = data.Variables.forumlist;
                        // Keeps, in forumlist order, every forum whose fid appears in the forums
                        // list of the category whose fid equals categoryId; the parent field is
                        // left empty.
                        for (int i = 0; i < lists.size(); i++)
                            if (lists.get(i).getFid().equals(categoryId)) {
                                List<String> list = lists.get(i).getForums();
                                for (int j = 0; j < forums.size(); j++) {
                                    ForumList forum = forums.get(j);
                                    if (containsString(forums.get(j).getFid(), list)) {
                                        forumList.add(new ForumListData(forum.getFid(), "", forum.getName(), forum.getPosts(), forum.getTodayposts(), forum.getThreads(), forum.getDescription(), forum.getIcon()));
                                    }
                                }
                            }
                        // Called even when nothing matched, which gives the view an empty grid.
                        view.showForums(forumList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("getQiuck() error", e.toString());
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        // Threads are requested only once the index has completed without error,
                        // so the forum data is already set when the first page arrives.
                        loadArticles();
                    }
                }));
    }

    private void loadArticles() {
        addPageRequest(model.getForumTopics(forumId, pageSize, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiTopicList>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiTopicList> data) {
                        model.setFormhash(data.Variables.formhash);
                        // Page 1 starts a fresh list; later pages append to it.
                        if (page == 1)
                            articleList.clear();
                        int size = data.Variables.forum_threadlist.size();
                        // An empty page ends loading, with the empty state only when no earlier
                        // page left threads in the list.
                        if (size == 0) {
                            noMoreData = articleList.isEmpty();
                            onComplete();
                        } else {
                            noMoreData = false;
                            // The thread total comes as a string; with 23 threads and pageSize 10,
                            // ceil(2.3) gives totalPages 3.
                            double total = Double.parseDouble(data.Variables.forum.getThreads());
                            totalPages = (int) Math.ceil(total / pageSize);
                            // A full page, or any page before the last, suggests more data. Example:
                            // page 3 returning 3 of 23 threads gives false.
                            hasMore = page < totalPages || size >= pageSize;
                            for (int i = 0; i < size; ++i) {
                                Forum_threadlist forumThreadlist = data.Variables.forum_threadlist.get(i);
                                // Only the first image of a thread is kept; threads without images
                                // get an empty list, never null.
                                List<String> list = new ArrayList<>();
                                if (forumThreadlist.getImglist() != null && forumThreadlist.getImglist().size() != 0)
                                    list.add(forumThreadlist.getImglist().get(0).getSrc());
                                articleList.add(new ArticleListBean(forumThreadlist.getTid(), forumThreadlist.getSubject(), forumThreadlist.getAuthor(), DeviceUtils.formatTimestamp(forumThreadlist.getDbdateline()), forumThreadlist.getViews(), forumThreadlist.getReplies(), forumThreadlist.getRecommend_add(), list, false, false));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("getQiuck() error", e.toString());
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        if (noMoreData)
                            view.showEmpty();
                        else {
                            view.showPosts(articleList);
                            view.showContent();
                        }
                    }
                }));
    }

    public void clearDisposables() {
        // Shows the loading state, then starts the forum index request, whose completion chains
        // into page 1 of threads.
        view.showLoading();
        loadForums();
    }

    /**
     * Reloads threads only, dropping a page still on its way. The forum shortcuts stay as they
     * are.
     */
    public void refresh() {
        page = 1;
        totalPages = 1;
        loadArticles();
    }

    public void loadMore() {
        // hasMore is cleared before the request so repeated pulls cannot advance page twice while
        // one page is loading; the next non-empty response sets it again.
        if (hasMore) {
            page++;
            hasMore = false;
            // Example: 20 threads with a full second page give hasMore true, but page becomes 3
            // and 3 > totalPages 2, so no request is made and hasMore stays false.
            if (page <= totalPages)
                loadArticles();
        }
    }
}
