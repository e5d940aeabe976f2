/*
 * Defines the contract between the reading-history screen and its presenter: the view callbacks
 * the presenter drives to load, show, remove and clear history entries.
 */
package com.zenlalio.sclub.fragment.history;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.model.db_bean.ReadHistory;

import java.util.List;

public interface HistoryContract {
    interface View extends BaseView {
        void removeItem(int position);
        void showHistory(List<ReadHistory> readHistories);
        void showLoading();
        void showError();
        void showContent();
        void showEmpty();
        void clearHistory();
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }
}
