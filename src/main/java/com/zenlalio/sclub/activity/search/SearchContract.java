/*
 * Pairs an empty presenter contract with the callbacks a search screen needs: a result list, a
 * history list, and loading, empty and error states.
 */
package com.zenlalio.sclub.activity.search;

import com.zenlalio.sclub.model.api.ApiSearch;
import com.zenlalio.sclub.model.db_bean.SearchHistory;

import java.util.List;

public interface SearchContract {


    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }

    interface SearchView extends com.zenlalio.sclub.base.BaseView {

        void showSearchResults(List<ApiSearch.ThreadBean> threads);

        void showHistory(List<SearchHistory> historyList);

        void showLoading();

        void showEmpty();

        void showError();

        void hideLoading();
    }

}
