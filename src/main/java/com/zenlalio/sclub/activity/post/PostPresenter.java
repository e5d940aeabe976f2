/*
 * Loads one forum thread page by page for the post screen and handles reply, recommend and
 * favourite actions on it. loadThread stores the thread id and calls clearDisposables, which
 * resets paging and runs loadPage; loadMore then moves to the next page while hasMore allows it.
 * Each page's JSON is parsed into ApiResult<ApiPostList> and its posts are turned into ArticleBean
 * rows appended to one shared list, which goes to the view whole. A successful load also stores
 * uploadhash and formhash in the repository, and reply, recommend and favoriteThread read that
 * formhash back, so they need a thread to have loaded first.
 */
package com.zenlalio.sclub.activity.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiPostList;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.PostList;
import com.zenlalio.sclub.model.api.Variables;
import com.zenlalio.sclub.model.bean.ArticleBean;
import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.DeviceUtils;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class PostPresenter extends BasePresenter<PostContract.PostView> implements PostContract.PostPresenterContract {

    /**
     * Source of the thread, reply, recommend and favourite requests, and holder of the formhash
     * and uploadhash shared between calls.
     */
    private AppRepository repository;

    /**
     * pageSize is the size sent with each request, and pageCount below is counted in it.
     */
    private int pageSize = 10;
    /**
     * 1-based page of the request in flight; clearDisposables sets it back to 1 and loadMore moves
     * it up.
     */
    private int page = 1;
    /**
     * Number of pages, computed from the thread's maxposition after each load; it keeps its old
     * value when maxposition is 0.
     */
    private int pageCount = 1;
    /**
     * Set after each successful page and cleared by loadMore, so a second loadMore before the next
     * page arrives does nothing.
     */
    private boolean hasMore = false;
    /**
     * Set by loadThread and then replaced by the tid the server returns; loadPage parses it with
     * Integer.valueOf, so it must hold a number.
     */
    private String tid;
    /**
     * Chosen in onNext and read in onComplete to pick the empty state over the content state.
     */
    private boolean threadUnavailable = false;
    /**
     * Subject and author of the last loaded thread, written into the read history.
     */
    private String threadSubject;
    private String threadAuthor;
    /**
     * The anonymous TypeReference subclass keeps the nested generic type ApiResult<ApiPostList>,
     * so fastjson can build the inner objects; it is built once and reused for every page.
     */
    private static final Type POST_LIST_TYPE = new TypeReference<ApiResult<ApiPostList>>() {
    }.getType();

    /**
     * Rows for every page loaded so far; page 1 clears it and later pages append to it.
     */
    private List<ArticleBean> articles = new ArrayList<>();

    public PostPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Requests one page of the current thread on the io scheduler and handles the result on the
     * Android main thread.
     */
    private void loadPage(int page) {
        addPageRequest(
                repository.getThreadView(Integer.valueOf(tid), pageSize, page)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new ErrorObserver<ResponseBody>(view) {
                            @Override
                            public void onNext(ResponseBody value) {
                                // ResponseBody.string() reads the whole body, so the raw text is
                                // kept in json and can be parsed again below.
                                String json = null;
                                try {
                                    json = value.string();
                                    Logger.logInfo("PostPresenter", json);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // The error state stays: the stream's own completion is dropped.
                                    onError(e);
                                    // Disposing here stops any further callbacks for this request
                                    // after the error has been shown.
                                    dispose();
                                    return;
                                }
                                // A null result, an unknown-thread message and a missing thread
                                // each end in their own branch; only the last branch changes the
                                // list.
                                ApiResult<ApiPostList> result = JSON.parseObject(json, POST_LIST_TYPE);
                                if (result == null) {
                                    // Calls this observer's own onComplete to pick the view state
                                    // from the current threadUnavailable, without touching the
                                    // list.
                                    onComplete();
                                } else if (result.Message != null && result.Message.getMessageval().contains("thread_nonexistence")) {
                                    ToastHelper.builder.showShort(R.string.thread_nonexistence);
                                    threadUnavailable = true;
                                } else if (result.Variables.thread == null) {
                                    ToastHelper.builder.showShort(R.string.thread_null);
                                    threadUnavailable = true;
                                } else {
                                    threadUnavailable = false;
                                    // Page 1 means a fresh load or a refresh, so the old rows are
                                    // dropped before the new ones are added.
                                    if (PostPresenter.this.page == 1) {
                                        articles.clear();
                                    }
                                    /*在浏覽帖子的時候，把圖片發帖的uploahhash保存起來，給其它方法调用*/
                                    repository.setUploadhash(result.Variables.allowperm.uploadhash);
                                    /*把formhash保存起來，給其它方法调用*/
                                    repository.setFormhash(result.Variables.formhash);
                                    threadSubject = result.Variables.thread.subject;
                                    tid = result.Variables.thread.tid;
                                    threadAuthor = result.Variables.thread.author;
                                    // Integer.parseInt throws if maxposition is not a number. With
                                    // maxposition 25 and pageSize 10, pageCount is ceil(2.5) = 3.
                                    int maxPos = Integer.parseInt(result.Variables.thread.maxposition);
                                    if (maxPos != 0) pageCount = (int) Math.ceil(maxPos / (double) pageSize);
                                    int size = result.Variables.postlist.size();
                                    // A full page, such as 10 posts out of pageSize 10, allows
                                    // another loadMore. So does any page before pageCount.
                                    hasMore = (PostPresenter.this.page < pageCount || size >= pageSize);
                                    List<PostList> postlist = result.Variables.postlist;
                                    for (int position = 0; position < postlist.size(); position++) {
                                        PostList post = postlist.get(position);
                                        // Row type 0 when the post's first field contains "1",
                                        // otherwise type 1.
                                        int type = post.first.contains("1") ? 0 : 1;
                                        // For each image id, an img div is appended to the
                                        // message. Its source is the sclub.baseUrl system property
                                        // (or the default written here) plus
                                        // data/attachment/forum/ plus the attachment path. That
                                        // path is read from the raw JSON at
                                        // Variables.postlist[position].attachments[imageId].attachment,
                                        // so the loop index must match the typed postlist index.
                                        if (post.imagelist != null && post.imagelist.size() != 0) {
                                            for (int i = 0; i < post.imagelist.size(); i++) {
                                                post.message = post.message + "\n" + "<div class=\"img\"><img src=\"" + System.getProperty("sclub.baseUrl", "http://attachments.example:81/discuz/") + "data/attachment/forum/" + JSON.parseObject(json).getJSONObject("Variables").getJSONArray("postlist").getJSONObject(position).getJSONObject("attachments").getJSONObject(post.imagelist.get(i)).getString("attachment") + "\" attach=\"" + post.imagelist.get(i) + "\"  /></div>" + "\n";
                                            }
                                        }
                                        // Only replies holding a reply_wrap div are rewritten into
                                        // quote markup by wrapQuotes.
                                        if (post.message != null && post.message.contains("<div class=\"reply_wrap\">")) {
                                            post.message = wrapQuotes(post.message);
                                        }
                                        articles.add(new ArticleBean(type, post.pid, post.tid, post.author, post.authorid, post.avatar, DeviceUtils.formatTimestamp(post.dbdateline), post.message, post.position));
                                    }
                                    // The read history entry is written on every successful page
                                    // load; its id is passed as null.
                                    repository.saveReadHistory(new ReadHistory(null, tid, threadSubject, threadAuthor, DeviceUtils.getCurrentTime()));
                                    // The view gets the whole accumulated list each time, not only
                                    // the new page.
                                    view.showPostDetail(result.Variables.thread, articles);
                                }
                            }

                            // Shows the empty state when the last response marked the thread
                            // unavailable, otherwise the content state.
                            @Override
                            public void onComplete() {
                                Logger.logDebug("getPostList()", "onComplete");
                                if (threadUnavailable) {
                                    view.showEmpty();
                                } else {
                                    view.showContent();
                                }
                            }

                            // Any failure of the page request, including the IOException passed on
                            // from onNext, shows the error state.
                            @Override
                            public void onError(Throwable t) {
                                Logger.logDebug("getPostList()", t.toString());
                                view.showError();
                            }
                        })

        );
    }

    /*对回复回来的数据在客户端装配成引用的样式*/
    private String wrapQuotes(String content) {
        // replaceAll takes a regex, but these patterns have no special characters. Only the first
        // </div>, the one that closes reply_wrap, is rewritten; the picture divs after it are not.
        String str = content.replaceAll("<div class=\"reply_wrap\">", "<div class=\"reply_wrap\"><blockquote>");
        // Example: <div class="reply_wrap">quoted</div> becomes <div
        // class="reply_wrap"><blockquote>quoted</blockquote></div>.
        str = str.replaceFirst("</div>", "</blockquote></div>");
        return str;
    }

    /**
     * Starts a fresh load: shows loading, resets page and pageCount to 1 and requests page 1,
     * which also clears articles once it arrives; hasMore is not reset here.
     */
    @Override
    public void clearDisposables() {
        view.showLoading();
        page = 1;
        pageCount = 1;
        loadPage(page);
    }

    /*在外部get到了数据的id，开始调用*/
    @Override
    public void loadThread(String tid) {
        // The id must be stored before clearDisposables runs, because loadPage reads it.
        this.tid = tid;
        clearDisposables();
    }

    /**
     * Example: page 1, pageCount 3 and hasMore true load page 2. If page 1 was full (10 of 10
     * posts) but maxposition was 10, pageCount is 1: page becomes 2, no request is made, and
     * hasMore stays false.
     */
    @Override
    public void loadMore() {
        if (hasMore) {
            ++page;
            hasMore = false;
            if (page <= pageCount) loadPage(page);
        }
    }

    @Override
    public void reply(String message) {
        // The reply form sends the message with the formhash kept from the last successful thread
        // load.
        Map<String, String> map = new HashMap<>();
        map.put("message", message);
        map.put("formhash", repository.getFormhash());
        addDisposable(
                repository.sendReply(tid, map)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new ErrorObserver<ApiResult<Variables>>(view) {
                            @Override
                            public void onNext(ApiResult<Variables> t) {
                                // The outcome is found by substring match in order, so "succeed"
                                // is tested before the specific failures; any other text shows the
                                // unknown-error toast.
                                String result = t.Message.getMessageval();
                                if (result.contains("succeed")) {
                                    ToastHelper.builder.showShort(R.string.reply_succeed);
                                    // Only a successful reply tells the view the comment was sent.
                                    view.onCommentSent();
                                } else if (result.contains("post_thread_closed")) {
                                    ToastHelper.builder.showShort(R.string.post_thread_closed);
                                } else if (result.contains("replyperm_login_nopermission")) {
                                    ToastHelper.builder.showShort(R.string.replyperm_login_nopermission);
                                } else if (result.contains("post_message_tooshort")) {
                                    ToastHelper.builder.showShort(R.string.post_message_tooshort);
                                } else {
                                    ToastHelper.builder.showShort(R.string.unknow_err);
                                }
                            }

                            // Network failures only show a toast and leave the screen state
                            // unchanged.
                            @Override
                            public void onError(Throwable t) {
                                Logger.logDebug("reply()", t.toString());
                                ToastHelper.builder.showShort(R.string.net_error);
                            }
                        })

        );
    }

    /**
     * Recommends the current thread with the stored formhash; recommend_duplicate counts as
     * success, so the button shows as pressed either way.
     */
    @Override
    public void recommend() {
        addDisposable(
                repository.getRecommendedThreads(tid, repository.getFormhash())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new ErrorObserver<ApiResult<Variables>>(view) {
                            @Override
                            public void onNext(ApiResult<Variables> t) {
                                String result = t.Message.getMessageval();
                                if (result.contains("recommend_succeed") || result.contains("recommend_duplicate")) {
                                    ToastHelper.builder.showShort(R.string.recommend_success);
                                    view.showRecommendPressed();
                                } else if (t.Message.getMessageval().contains("no_privilege_recommend")) {
                                    ToastHelper.builder.showShort(R.string.no_privilege_recommend);
                                } else {
                                    ToastHelper.builder.showShort(R.string.unknow_err);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                Logger.logDebug("recommend()", t.toString());
                                ToastHelper.builder.showShort(R.string.net_error);
                            }
                        })
        );
    }

    /**
     * Adds the current thread to favourites with the stored formhash; an answer containing
     * "repeat" is handled like success and marks the button as pressed.
     */
    @Override
    public void favoriteThread() {
        addDisposable(
                repository.favoriteThread(tid, repository.getFormhash())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new ErrorObserver<ApiResult<Variables>>(view) {
                            @Override
                            public void onNext(ApiResult<Variables> t) {
                                Logger.logDebug("mira", t.Message.toString());
                                String result = t.Message.getMessageval();
                                if (result.contains("success") || result.contains("repeat")) {
                                    ToastHelper.builder.showShort(R.string.collect_success);
                                    view.showCollectPressed();
                                } else if (result.contains("no_privilege_newbiespan")) {
                                    ToastHelper.builder.showShort(R.string.no_privilege_newbiespan);
                                } else {
                                    ToastHelper.builder.showShort(R.string.unknow_err);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                Logger.logDebug("favthread()", t.toString());
                                ToastHelper.builder.showShort(R.string.net_error);
                            }
                        })
        );
    }

}
