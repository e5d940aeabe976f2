/*
 * Runs paged keyword searches against the repository and also reads and clears saved search
 * history. search stores the keyword, saves a history entry and restarts at page 1; loadNextPage
 * moves on a page only while hasMore is set. Replies are appended to one shared thread list, and
 * the whole list goes to the view each time. Searches run on RxJava 2 through addPageRequest,
 * while the history calls use RxJava 1; detachView stops the latest history query.
 */
package com.zenlalio.sclub.activity.search;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiSearch;
import com.zenlalio.sclub.model.db_bean.SearchHistory;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;

import rx.Observer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.Presenter {

    private AppRepository model;
    private String keyword;//关键字
    /**
     * One-based page number sent with the keyword; set back to 1 on every new search.
     */
    private int page = 1;
    /**
     * Set when a page returns data, or a later page fails. loadNextPage clears it before requesting,
     * so each page is requested once until the reply arrives.
     */
    private boolean hasMore = false;
    /**
     * History is read as a window starting at offset 0 with up to 10 entries; neither value
     * changes in this class.
     */
    private int historyOffset = 0;
    private int historyLimit = 10;
    /**
     * Results for the current keyword across all loaded pages; cleared only when a page 1 reply
     * arrives, so old rows stay on screen until then.
     */
    private List<ApiSearch.ThreadBean> threads = new ArrayList<>();
    /** The history query last started; it is stopped when the view goes. */
    private rx.Subscription historyRequest;

    public SearchPresenter(AppRepository model) {
        this.model = model;
    }


    /**
     * Requests the current keyword and page on the io scheduler and handles the reply on the main
     * thread.
     */
    private void loadSearchPage() {
        addPageRequest(
                model.searchThreads(keyword, page)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new ErrorObserver<ApiResult<ApiSearch>>(view) {
                            @Override
                            public void onNext(ApiResult<ApiSearch> result) {

                                if (page == 1) {
                                    threads.clear();
                                }

                                // Any non-null payload keeps paging open, even a short page; for
                                // example, after page 3 returns data, the next loadNextPage asks
                                // for page 4.
                                if (result.Variables != null) {
                                    hasMore = true;
                                    threads.addAll(result.Variables.getThread());
                                    // The whole list so far is passed, not only the new page.
                                    view.showSearchResults(threads);
                                    view.hideLoading();
                                } else {
                                    // An empty reply shows the empty state, and none of the
                                    // earlier rows, only for page 1. On later pages it just stops
                                    // paging.
                                    if (page == 1) {
                                        view.showSearchResults(threads);
                                        view.showEmpty();
                                    }
                                    hasMore = false;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.logDebug("getSearchList()", e.toString());
                                view.showError();
                                // A later page that failed is asked for again on the next pull.
                                if (page > 1) {
                                    page--;
                                    hasMore = true;
                                }
                            }
                        }));

    }

    /**
     * Shows the loading state, saves the keyword with the current time, then starts again from
     * page 1. hasMore is not reset here.
     */
    public void clearDisposables() {
        view.showLoading();
        // The entry is saved before the request, so a search is recorded even if it fails.
        model.saveSearchHistory(new SearchHistory(null, keyword, currentTimestamp()));
        page = 1;
        loadSearchPage();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        clearDisposables();
    }

    /**
     * Does nothing while hasMore is false. Otherwise, for example, page 2 becomes 3 and that page
     * is requested.
     */
    public void loadNextPage() {
        if (hasMore) {
            hasMore = false;
            page++;
            loadSearchPage();
        }
    }

    /**
     * Errors are ignored; on success the view gets null, so showHistory must handle a null list.
     */
    public void clearHistory() {
        model
                .clearSearchHistory()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Runs only if the clear call emits an item; completion alone leaves the
                        // view unchanged.
                        view.showHistory(null);
                    }
                });
    }

    /**
     * Keeps the subscription so detachView can stop it; errors are ignored and leave the history
     * view as it was.
     */
    public void loadHistory() {
        historyRequest = model.loadSearchHistory(historyOffset, historyLimit)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SearchHistory>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchHistory> searchHistories) {
                        view.showHistory(searchHistories);
                    }
                });
    }

    @Override
    public void detachView() {
        if (historyRequest != null) historyRequest.unsubscribe();
        super.detachView();
    }


    /**
     * Formats the current time with the pattern year-month-day hours:minutes:seconds, using a
     * fixed locale so the output does not depend on the device language; a new formatter is built
     * on each call.
     */
    public String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
