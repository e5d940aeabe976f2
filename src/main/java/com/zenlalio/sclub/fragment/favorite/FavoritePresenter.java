/*
 * Loads the user's favorite threads page by page and removes favorites on request, reporting
 * results to the favorites view. Each page response is appended to one shared list, which is
 * cleared when page 1 arrives and then pushed whole to the view. The formhash in each page
 * response is saved to the app model, and deleteFavorite sends that value, so a delete uses the
 * formhash from the latest page load. Paging moves in a cycle: loadPage sets hasMore from the
 * reported count, and loadMore spends it by advancing the page.
 */
package com.zenlalio.sclub.fragment.favorite;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiMyFavthread;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.bean.SimpleThreadBean;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class FavoritePresenter extends BasePresenter<FavoriteContract.View> implements FavoriteContract.Presenter {

    private AppRepository repository;

    /**
     * page is the next page to request, starting at 1; totalPages comes from the server's count at
     * 20 threads per page.
     */
    private int page = 1;
    private int totalPages = 1;
    /**
     * hasMore becomes true after a response whose page is within totalPages. It is cleared as soon
     * as loadMore advances, so repeated calls cannot request twice before the next response.
     */
    private boolean hasMore = false;
    /**
     * Set by each response to whether the list had no rows; onComplete reads it to choose the
     * empty or content view.
     */
    private boolean empty = false;
    private List<SimpleThreadBean> threads = new ArrayList<>();

    public FavoritePresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Drops a page still on its way, resets paging and reloads. Because page is 1, handleResponse
     * clears the old list first.
     */
    public void clearDisposables() {
        page = 1;
        totalPages = 1;
        loadPage();
    }

    public void deleteFavorite(int id, int position) {
        Map<String, String> fields = new HashMap<>();
        // These are the form fields for the server's delete call; the formhash is the one saved by
        // the latest page response.
        fields.put("deletesubmit", "true");
        fields.put("formhash", App.getAppComponent().getModel().getFormhash());
        fields.put("id", String.valueOf(id));

        addDisposable(repository.deleteFavorite(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {

                    public void handleResponse(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = responseBody.string();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // When the body cannot be read, the unknown-error toast shows and the row
                        // stays.
                        if (result == null) {
                            ToastHelper.builder.showShort(R.string.unknow_err);
                            onComplete();
                            return;
                        }
                        // The body is matched by substring, with do_success checked first. A match
                        // removes the row at position from the view, while favorite_does_not_exist
                        // only shows a toast and leaves the row.
                        if (result.contains("do_success")) {
                            ToastHelper.builder.showShort(R.string.already_clean_collect);
                            view.removeItem(position);
                            return;
                        }
                        if (result.contains("favorite_does_not_exist")) {
                            ToastHelper.builder.showShort(R.string.favorite_does_not_exist);
                            return;
                        }
                        ToastHelper.builder.showShort(R.string.unknow_err);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failed delete is only logged; the view shows no error and the row
                        // stays.
                        Logger.logDebug("getFavoritePosts()", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Logger.logDebug("delete FavoritePosts()", "onComplete");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                })
        );
    }

    public void loadMore() {
        // Worked case: with 45 favorites totalPages is 3. After page 3 arrives hasMore is true (3
        // <= 3), so this call moves page to 4, which exceeds totalPages. No request is made and
        // hasMore stays false.
        if (hasMore) {
            page++;
            hasMore = false;
            if (page <= totalPages) {
                loadPage();
            }
        }
    }

    public void loadPage() {
        addPageRequest(repository.getFavThreads(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {

                    public void handleResponse(ApiResult<ApiMyFavthread> result) {

                        // On the first load or a refresh the old rows are dropped before
                        // appending, so later pages add to earlier ones.
                        if (page == 1) {
                            threads.clear();
                        }

                        App.getAppComponent().getModel().setFormhash(result.Variables.getFormhash());

                        // A count of 0 or less leaves totalPages unchanged, so after a reset it
                        // stays 1; a count of 21 gives ceil(1.05) = 2 pages.
                        int total = Integer.valueOf(result.Variables.getCount());
                        if (total > 0) {
                            totalPages = (int) Math.ceil(total / 20.0);
                        }
                        hasMore = page <= totalPages;

                        // A null or empty page marks the result empty only when no earlier page
                        // left rows in the list.
                        if (result.Variables.getList() == null || result.Variables.getList().size() == 0) {
                            empty = threads.isEmpty();
                            onComplete();
                            return;
                        }
                        empty = false;
                        for (int i = 0; i < result.Variables.getList().size(); i++) {
                            ApiMyFavthread.ListBean thread = result.Variables.getList().get(i);
                            threads.add(new SimpleThreadBean(thread.getId(), thread.getTitle(), thread.getDateline(), thread.getAuthor()));
                        }
                        // The view gets the whole accumulated list, not just this page; the
                        // content view itself is switched on only by onComplete.
                        view.showThreads(threads);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("getFavoritePosts()", e.toString());
                        // Any load failure switches the view to its error state.
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        Logger.logDebug("getFavoritePosts()", "onComplete");
                        // Shows the empty view when no page left rows in the list, else the
                        // content.
                        if (empty) {
                            view.showEmpty();
                            return;
                        }
                        view.showContent();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiResult) o);
                    }

                })
        );
    }

}
