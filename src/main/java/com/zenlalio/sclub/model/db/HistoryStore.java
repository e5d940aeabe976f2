/*
 * Contract for stored read and search history: loads page through entries by offset and limit as
 * RxJava 1 Observables, saves return nothing, and delete and clear operations return
 * Observable<Void>.
 */
package com.zenlalio.sclub.model.db;

import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.model.db_bean.SearchHistory;

import java.util.List;

import rx.Observable;

public interface HistoryStore {
    Observable<List<ReadHistory>> loadReadHistory(int offset, int limit);

    void saveReadHistory(ReadHistory readHistory);

    void saveSearchHistory(SearchHistory searchHistory);

    Observable<List<SearchHistory>> loadSearchHistory(int offset, int limit);

    Observable<Void> deleteReadHistory(ReadHistory readHistory);

    Observable<Void> clearReadHistory();

    Observable<Void> clearSearchHistory();
}
