package com.zenlalio.sclub.model.db;

import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.gen.ReadHistoryDao;
import com.zenlalio.sclub.gen.SearchHistoryDao;
import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.model.db_bean.SearchHistory;

import java.util.List;

import rx.Observable;

/**
 * Reaches the database through App.getDaoSession() on every call, so it holds no state of its own.
 */
public class HistoryStoreImpl implements HistoryStore {

    private static final String TAG = HistoryStoreImpl.class.getSimpleName();

    @Override
    public Observable<List<ReadHistory>> loadReadHistory(int offset, int limit) {
        // Newest first by readTime, then by id within the same second. For example, offset 20 and
        // limit 20 yields the 21st to 40th most recent entries.
        return App.getDaoSession().getReadHistoryDao().queryBuilder().orderDesc(ReadHistoryDao.Properties.readTime, ReadHistoryDao.Properties.Id)
                .offset(offset).limit(limit).rx().list();
    }

    @Override
    public void saveReadHistory(ReadHistory readHistory) {
        // insertOrReplace overwrites the row of the same tid (a unique column) instead of adding a
        // duplicate, and runs synchronously.
        App.getDaoSession().getReadHistoryDao().insertOrReplace(readHistory);
    }

    @Override
    public void saveSearchHistory(SearchHistory searchHistory) {
        App.getDaoSession().getSearchHistoryDao().insertOrReplace(searchHistory);
    }

    @Override
    public Observable<List<SearchHistory>> loadSearchHistory(int offset, int limit) {
        return App.getDaoSession().getSearchHistoryDao().queryBuilder().orderDesc(SearchHistoryDao.Properties.searchTime, SearchHistoryDao.Properties.Id)
                .offset(offset).limit(limit).rx().list();
    }

    @Override
    public Observable<Void> deleteReadHistory(ReadHistory readHistory) {
        return App.getDaoSession().getReadHistoryDao().rx().delete(readHistory);
    }

    @Override
    public Observable<Void> clearReadHistory() {
        // Removes every row in the table, not just rows a caller has loaded.
        return App.getDaoSession().getReadHistoryDao().rx().deleteAll();
    }

    @Override
    public Observable<Void> clearSearchHistory() {
        return App.getDaoSession().getSearchHistoryDao().rx().deleteAll();
    }
}
