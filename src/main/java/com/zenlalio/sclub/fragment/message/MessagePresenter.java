/*
 * Loads a paged message list of the type set by setType(), running on an IO thread and delivering
 * results on the main thread. clearDisposables() resets paging to page 1 and reloads, while
 * loadMore() requests the next page when hasMore allows. Each response appends to one shared list,
 * and the view is updated in onComplete, which shows the empty state when page 1 reports a count
 * of 0. Failures roll back the page and show the error state.
 */
package com.zenlalio.sclub.fragment.message;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiMessage;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    private AppRepository repository;
    private int page = 1;
    private int totalPages = 1;
    private boolean hasMore = false;
    /**
     * Message type passed to every request; it is null until setType() is called.
     */
    private String pmType;
    /**
     * Set only when page 1 reports a count of 0 and cleared only by clearDisposables(); it decides
     * what onComplete shows.
     */
    private boolean empty = false;

    private List<ApiMessage.ListBean> messages = new ArrayList<>();

    public MessagePresenter(AppRepository repository) {
        this.repository = repository;
    }

    private void loadMessages() {
        addPageRequest(repository.getMessages(pmType, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiMessage>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiMessage> messageResult) {
                        if (page == 1) { // 第一页数据
                            messages.clear();
                        }

                        // With a count of 0, totalPages becomes ceil(0) = 0, so hasMore ends up
                        // false.
                        double count = Double.valueOf(messageResult.Variables.getCount());
                        if (page == 1 && count == 0) { // 该帐号没有消息列表
                            empty = true;
                            // Calls onComplete() directly so the empty state is shown from within
                            // onNext; the rest of the handler still runs afterwards.
                            onComplete();
                        }

                        double perPage = Double.valueOf(messageResult.Variables.getPerpage());
                        // totalPages rounds up: 45 messages at 20 per page give ceil(2.25) = 3.
                        totalPages = (int) Math.ceil(count / perPage);
                        int length = messageResult.Variables.getList().size();

                        // More pages remain only while the current page is below totalPages; page
                        // 3 of 3 ends paging.
                        hasMore = page < totalPages;
                        // Pages are appended in arrival order; only page 1 clears the list first.
                        messages.addAll(messageResult.Variables.getList());
                    }

                    @Override
                    public void onComplete() {
                        // The view is updated on completion rather than in onNext, and it receives
                        // the whole accumulated list.
                        if (empty) {
                            view.showEmpty();
                        } else {
                            view.showMessages(messages);
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        Logger.logDebug("getMessage() error", tr.toString());
                        // A failed later page is asked for again by the next pull.
                        if (page > 1) {
                            page--;
                            hasMore = true;
                        }
                        view.showError();
                    }
                }));
    }

    /**
     * Drops a page still on its way and resets paging and the empty flag before reloading from
     * page 1.
     */
    public void clearDisposables() {
        // Shown first, so the view stays in the loading state until onComplete or onError replaces
        // it.
        view.showLoading();
        page = 1;
        totalPages = 1;
        empty = false;
        loadMessages();
    }

    public void setType(String type) {
        this.pmType = type;
        // Changing the type always reloads from page 1.
        clearDisposables();
    }

    public void loadMore() {
        // 上拉加载
        if (hasMore) {
            // Cleared before the request so a second pull while loading is ignored; the response or
            // a failure restores it.
            hasMore = false;
            // page is advanced before the request because loadMessages reads it both to build the
            // request and inside the response handler.
            page++;
            loadMessages();
        }
    }
}
