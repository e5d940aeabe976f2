/*
 * Drives the user-thread screen. clearDisposables restarts at page 1 and loadMore moves to the
 * next page; both go through loadThreads, whose observer merges the answer into threads and then
 * tells the view to show the list, an empty state or an error. page, hasMore and threads are the
 * state those calls share. An answer for page 1 replaces the list, while later pages extend it.
 * observeOn puts the callbacks on the Android main thread.
 */
package com.zenlalio.sclub.fragment.userthread;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiUserThread;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the logged-in user's threads page by page ("mythread"); each page is appended to one list
 * that the view shows whole.
 */
public class UserThreadPresenter extends BasePresenter<UserThreadContract.View> implements UserThreadContract.Presenter {

    private AppRepository repository;
    /**
     * The page number sent with the next request; it starts at 1 and only loadMore raises it.
     */
    private int page = 1;
    /**
     * Stays false until a page comes back full, so loadMore does nothing before the first answer.
     */
    private boolean hasMore = false;

    /**
     * The one list passed to showThreads, kept across pages, so the view gets the same instance
     * each time.
     */
    private List<ApiUserThread.ThreadlistBean> threads = new ArrayList<>();

    public UserThreadPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Reloads from page 1, dropping a page still on its way.
     */
    public void clearDisposables() {
        view.showLoading();
        // Resetting page makes onNext clear threads, so old rows are dropped only once the new
        // first page arrives.
        page = 1;
        loadThreads();
    }

    /**
     * Asks for the next page when the last one was full. hasMore is cleared first, so a second
     * pull before the answer does nothing.
     */
    public void loadMore() {
        if (hasMore) {
            hasMore = false;
            page++;
            loadThreads();
        }
    }

    private void loadThreads() {
        // The request runs on the io scheduler and its callbacks on the main thread; the observer
        // returned by subscribeWith is handed to addPageRequest.
        addPageRequest(repository.getUserThreads("mythread", page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiUserThread>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiUserThread> result) {
                        // page is read when the answer arrives, not when the request was made.
                        if (page == 1) {
                            threads.clear();
                        }
                        List<ApiUserThread.ThreadlistBean> list = result.Variables.getThreadlist();
                        // A null list adds nothing and leaves hasMore false, so paging stops. With
                        // tpp "20", a page of 20 threads sets hasMore and a page of 13 clears it.
                        if (list != null) {
                            threads.addAll(list);
                        }
                        // A full page (tpp threads) may have a next one.
                        hasMore = list != null && list.size() >= Integer.parseInt(result.Variables.getTpp());
                    }

                    @Override
                    public void onComplete() {
                        // Runs after every page, so the view always gets the whole merged list; an
                        // empty first page shows the empty state.
                        if (threads.isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showThreads(threads);
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        // Overrides ErrorObserver's toast: the error is only logged, the view
                        // switches to its error state, and threads is left as it was.
                        Logger.logDebug("getUserThreads() error", tr.toString());
                        view.showError();
                    }
                }));
    }
}
