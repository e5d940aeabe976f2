/*
 * Loads a forum's thread list one page at a time and turns each thread into an ArticleListBean for
 * the view. load stores the forum id and filter type, then starts again from page 1 through
 * clearDisposables. loadMore moves currentPage forward while hasMorePages allows it. loadPage
 * builds the query map, and requestPosts subscribes on an IO thread and handles the reply on the
 * main thread. There handleResult stores two hashes in the repository, appends to the shared
 * articles list and recomputes the paging fields, and onComplete picks the empty or content state
 * from isEmpty.
 */
package com.zenlalio.sclub.activity.postlist;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiTopicList;
import com.zenlalio.sclub.model.api.Forum_threadlist;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.DeviceUtils;
import com.zenlalio.sclub.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListPresenter extends BasePresenter<PostListContract.PostListView> implements
        PostListContract.PostListPresenterContract {
    private String forumId;
    /**
     * Picks the extra query parameters in loadPage: 2 and 3 add their own filter keys, and any
     * other value adds none.
     */
    private int filterType;
    private AppRepository repository;
    /**
     * Rebuilt from scratch on every loadPage call, so keys added by an earlier filter type never
     * carry over.
     */
    private Map<String, String> requestParams;
    //每页个数
    private int pageSize = 10;
    //当前页数
    private int currentPage = 1;
    /**
     * Derived from the forum's thread count in handleResult; it stays at its current value when
     * that count is 0.
     */
    private int totalPages = 1;
    /**
     * Gate for loadMore: cleared when a further page is requested and set again only by a
     * non-empty reply.
     */
    private boolean hasMorePages = false;
    /**
     * Written by handleResult and read by onComplete for the same reply, so it decides between the
     * empty and content states.
     */
    private boolean isEmpty = false;
    /**
     * Gathers threads across pages and goes to the view as the same list every time; it is cleared
     * only when a non-empty page 1 arrives.
     */
    private List<ArticleListBean> articles = new ArrayList<>();

    public PostListPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * forumId and filterType must be set before this runs; page goes under the page key and
     * pageSize under tpp.
     */
    private void loadPage(int page) {
        requestParams = new HashMap<String, String>();
        requestParams.put("fid", forumId);
        requestParams.put("tpp", String.valueOf(pageSize));
        requestParams.put("page", String.valueOf(page));
//根据板块类型 设置filter orderby参数
        switch (filterType) {
            case 2:
                requestParams.put("filter", "lastpost");
                requestParams.put("orderby", "lastpost");
                break;
            case 3:
                requestParams.put("filter", "digest");
                requestParams.put("digest", "1");
                break;
            default:
                break;
        }
        requestPosts(requestParams);
        Logger.logDebug("PostlistPresenter params", requestParams.toString());
    }

    /**
     * 发送请求
     */
    private void requestPosts(Map<String, String> requestParams) {
        addPageRequest(repository.getTopicsByQuery(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {
                    public void handleResult(ApiResult<ApiTopicList> result) {
                        // Both hashes are stored before the empty check, so even a reply with no
                        // threads refreshes them.
                        repository.setFormhash(result.Variables.formhash);
                        repository.setUploadhash(result.Variables.allowperm.uploadhash);
                        // A missing or empty thread list leaves the gathered list and the paging as
                        // they were. On page 1 onComplete then shows the empty state; a later page
                        // keeps the threads already shown.
                        if (result.Variables.forum_threadlist == null || result.Variables.forum_threadlist.size() == 0) {
                            isEmpty = currentPage == 1;
                            return;
                        }

                        isEmpty = false;

                        // A non-empty page 1 replaces everything gathered so far, which is what
                        // lets a reload start over instead of appending.
                        if (currentPage == 1) {
                            articles.clear();
                        }
                        double threads = 0;
                        // The count is parsed as a double so the division keeps its fraction: 23
                        // threads over pageSize 10 gives ceil(2.3) = 3 pages.
                        threads = Double.parseDouble(result.Variables.forum.getThreads());
                        if (threads != 0) {
                            totalPages = (int) Math.ceil((threads / pageSize));
                        }
                        hasMorePages = true;

                        // With totalPages 3: on page 2 a reply of 4 threads still leaves more
                        // pages; on page 3 a full reply of 10 keeps loadMore open and a reply of 9
                        // closes it.
                        int listSize = result.Variables.forum_threadlist.size();
                        // Before the computed last page, more pages always follow, even after a short
                        // page. Otherwise only a full page (listSize >= pageSize) means more may follow.
                        hasMorePages = currentPage < totalPages ? true : listSize >= pageSize;
                        for (int i = 0; i < listSize; i++) {
                            Forum_threadlist item = result.Variables.forum_threadlist.get(i);
                            // Type 0 when displayorder contains "1", 2 for one or two images, 3
                            // for three or more, 1 otherwise; image URLs are gathered only for
                            // types 2 and 3.
                            int itemType = 1;
                            List<String> imageList = new ArrayList<>();
                            if (item.getDisplayorder().contains("1")) {
                                itemType = 0;
                            } else if (item.getImglist() != null && item.getImglist().size() != 0) {
                                itemType = item.getImglist().size() <= 2 ? 2 : 3;
                                for (int j = 0; j < item.getImglist().size(); j++) {
                                    imageList.add(item.getImglist().get(j).getSrc());
                                }
                            }

                            // A null recommend value counts as not recommended, so contains is
                            // never called on null.
                            boolean isRecommend = false;
                            if (item.getRecommend() != null) {
                                isRecommend = item.getRecommend().contains("1");
                            } else {
                                isRecommend = false;
                            }
                            // The top flag follows the digest value, not displayorder, which only
                            // chooses the item type.
                            boolean isTop = item.getDigest().contains("1");
                            articles.add(new ArticleListBean(itemType, item.getTid(), item.getSubject(),
                                    item.getAuthor(), item.getAuthorid(), item.getAvatar(),
                                    DeviceUtils.formatTimestamp(item.getDbdateline()), item.getViews(),
                                    item.getReplies(), item.getRecommend_add(), item.getMessage(), imageList, isTop,
                                    false, isRecommend));
                        }

                        // Called once per reply with the whole gathered list, not just the threads
                        // of the new page.
                        view.showList(articles);
                    }

                    // An error ends the stream without onComplete, so only showError runs here and
                    // isEmpty keeps its earlier value.
                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("getPosts() error", e.toString());
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        Logger.logDebug("getPosts()", "onComplete");
                        if (isEmpty) {
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        // Every emitted item is cast to ApiResult and handed to handleResult.
                        handleResult((ApiResult) value);
                    }
                }));
    }

    /**
     * Cancels the page request still in flight, resets paging to the first page and requests it.
     */
    public void clearDisposables() {
        // Only the page counters are reset here; hasMorePages and articles keep their values until
        // the page-1 reply updates them.
        currentPage = 1;
        totalPages = 1;
        loadPage(currentPage);
    }

    public void load(String forumId, int type) {
        // The fields are stored before clearDisposables because loadPage reads them to build the
        // query.
        view.showLoading();
        this.forumId = forumId;
        this.filterType = type;
        clearDisposables();
    }

    /**
     * 触发加载更多方法
     */
    public void loadMore() {
        // Example: totalPages 3, currentPage 3 after a full page: currentPage becomes 4, no
        // request is sent and hasMorePages stays false, so later calls do nothing.
        if (hasMorePages) {
            currentPage++;
            // Cleared before the request so repeated calls while the reply is pending cannot
            // request yet another page.
            hasMorePages = false;
            if (currentPage <= totalPages) {
                loadPage(currentPage);
            }
        }
    }
}
