package com.zenlalio.sclub.fragment.history;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;

import d.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads, deletes and clears read history through AppRepository and reports each outcome to the
 * view.
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.View2> implements HistoryContract.Presenter {
    private AppRepository dataManager;

    private List<ReadHistory> histories = new ArrayList<>();
    /**
     * The load always reads from offset 0 with at most 100 records. Nothing here advances offset,
     * so only one batch is ever shown.
     */
    private int offset = 0;
    private int pageSize = 100;
    private boolean isEnd = false;

    public HistoryPresenter(AppRepository dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * This starts the history load. The loading state is shown first and is replaced by content,
     * empty or error when the stream ends.
     */
    public void clearDisposables(){
        view.showLoading();
        dataManager.loadReadHistory(offset, pageSize)
                .b(d.g.a_2.a())
                .a(d.a.b.a_2.a())
                .b(new i<List<ReadHistory>>() {
                    @Override
                    public void a() {
                        // 数据为空时显示空布局
                        if(isEnd){
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        view.showError();
                    }

                    @Override
                    public void a(List<ReadHistory> readHistories) {
                        // An empty result sets isEnd, so the end-of-stream handler shows the empty
                        // layout instead of content.
                        if(readHistories.size() == 0){
                            isEnd = true;
                        } else {
                            isEnd = false;
                            view.showHistory(readHistories);
                        }
                    }
                });
    }


    /**
     * position is captured so the row is removed only after the repository confirms the delete.
     */
    public void deleteHistory(ReadHistory readHistory, final int position){
        dataManager.deleteReadHistory(readHistory)
                .b(d.g.a_2.a())
                .a(d.a.b.a_2.a())
                .b(new i<Void>() {
                    @Override
                    public void a() {
                        ToastHelper.builder.showShort(R.string.already_clean_history);
                    }

                    @Override
                    public void a(Throwable e) {
                        Logger.logDebug("onError",e.toString());
                        ToastHelper.builder.showShort(R.string.failed);
                    }

                    @Override
                    public void a(Void aVoid) {
                        // The row is removed only on success. A failure leaves the list intact and
                        // shows a toast.
                        view.removeItem(position);
                    }

                });
    }


    public void clearAll(){
        dataManager.clearReadHistory()
                .b(d.g.a_2.a())
                .a(d.a.b.a_2.a())
                .b(new i<Void>() {
                    @Override
                    public void a() {
                        ToastHelper.builder.showShort(R.string.already_clean_history);
                    }

                    @Override
                    public void a(Throwable e) {
                        Logger.logDebug("onError",e.toString());
                        ToastHelper.builder.showShort(R.string.failed);
                    }

                    @Override
                    public void a(Void aVoid) {
                        // The view's list is emptied only after the repository finishes clearing.
                        view.clearHistory();
                    }
                });
    }
}
