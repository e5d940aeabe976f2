/*
 * Describes how the app-level model objects are built. It holds the App instance and maps each
 * concrete store, API and prefs class to its interface type. It combines the three interfaces into
 * an AppRepository, which RepositoryFactory calls through provideRepository.
 */
package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.service.SclubApi;
import com.zenlalio.sclub.model.service.SclubApiImpl;
import com.zenlalio.sclub.model.db.HistoryStore;
import com.zenlalio.sclub.model.db.HistoryStoreImpl;
import com.zenlalio.sclub.model.prefs.SessionPrefs;
import com.zenlalio.sclub.model.prefs.SharedSessionPrefs;

/**
 * 通过Module类来告诉Dagger如何构建任意一个系统Model
 */
public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    App getApp(){
        return app;
    }

    // 以下方法把实现类作为对应的接口类型提供
    HistoryStore bindHistoryStore(HistoryStoreImpl historyStore) {
        // Returns its argument unchanged. The only effect is that the value is exposed as the
        // HistoryStore interface rather than HistoryStoreImpl.
        return historyStore;
    }

    SclubApi bindApi(SclubApiImpl api) {
        return api;
    }

    SessionPrefs bindSessionPrefs(SharedSessionPrefs sessionPrefs) {
        return sessionPrefs;
    }

    AppRepository provideRepository(SclubApi api, SessionPrefs settings, HistoryStore history) {
        // A new AppRepository is constructed on every call, and RepositoryFactory calls this on
        // each get(). Any sharing of a single repository has to come from whatever wraps that
        // factory.
        return new AppRepository(api, settings, history);
    }

}
