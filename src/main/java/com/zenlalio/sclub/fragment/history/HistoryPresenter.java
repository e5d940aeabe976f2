/*
 * Loads, deletes and clears reading-history records through the repository. Each query runs on the
 * io scheduler and its results are delivered on the Android main thread to the view. Loading
 * switches the view between loading, content, empty and error states. Deleting and clearing change
 * the list only in onNext, then report success or failure with a toast. The fragment starts the
 * load on setup and runs delete and clear from its confirmation dialogs.
 */
package com.zenlalio.sclub.fragment.history;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;

import rx.Observer;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryContract.View> implements HistoryContract.Presenter {
    private AppRepository dataManager;

    private List<ReadHistory> histories = new ArrayList<>();
    /**
     * Nothing in this class changes offset or pageSize, so every load asks for records 0 to 99.
     */
    private int offset = 0;
    private int pageSize = 100;
    /**
     * Set by onNext and read in onCompleted to choose between the empty and content layouts.
     */
    private boolean isEnd = false;

    public HistoryPresenter(AppRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void clearDisposables(){
        // The loading state comes first and is replaced in onCompleted or onError.
        view.showLoading();
        dataManager.loadReadHistory(offset, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ReadHistory>>() {
                    @Override
                    public void onCompleted() {
                        // 数据为空时显示空布局
                        if(isEnd){
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }

                    @Override
                    public void onNext(List<ReadHistory> readHistories) {
                        // An empty result only marks the end; showHistory is not called, so the
                        // list keeps what it had. Example: zero records sets isEnd to true, and
                        // onCompleted then shows the empty layout.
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
     * position is the row that was tapped when the dialog opened; it is handed back to the view
     * for removeItem.
     */
    public void deleteHistory(ReadHistory readHistory, final int position){
        dataManager.deleteReadHistory(readHistory)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        // The success toast comes after onNext has removed the row.
                        ToastHelper.builder.showShort(R.string.already_clean_history);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("onError",e.toString());
                        ToastHelper.builder.showShort(R.string.failed);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The row leaves the list only when the repository emits; completion alone
                        // does not remove it.
                        view.removeItem(position);
                    }

                });
    }


    public void clearAll(){
        dataManager.clearReadHistory()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        ToastHelper.builder.showShort(R.string.already_clean_history);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("onError",e.toString());
                        ToastHelper.builder.showShort(R.string.failed);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Empties the view's list; onCompleted then confirms with the same toast
                        // that single deletes use.
                        view.clearHistory();
                    }
                });
    }
}
