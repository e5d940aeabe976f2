/*
 * Builds the application's data layer as a chain of providers and exposes the resulting
 * AppRepository through getModel(). initialize wires the network providers into an API
 * implementation: the OkHttp builder and client, the Retrofit builder and instance, and the
 * Retrofit service. It then combines that API with session preferences and history storage into
 * the repository provider. Every provider except apiImplFactory is wrapped in DoubleCheck, so each
 * of those objects is produced at most once per component and shared by whatever depends on it.
 */
package com.zenlalio.sclub.di;

import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.di.module.HistoryStoreFactory;
import com.zenlalio.sclub.di.module.ApiServiceFactory;
import com.zenlalio.sclub.di.module.AppFactory;
import com.zenlalio.sclub.di.module.AppModule;
import com.zenlalio.sclub.di.module.SclubApiFactory;
import com.zenlalio.sclub.di.module.NetworkModule;
import com.zenlalio.sclub.di.module.OkHttpBuilderFactory;
import com.zenlalio.sclub.di.module.OkHttpClientFactory;
import com.zenlalio.sclub.di.module.SessionPrefsFactory;
import com.zenlalio.sclub.di.module.RepositoryFactory;
import com.zenlalio.sclub.di.module.RetrofitBuilderFactory;
import com.zenlalio.sclub.di.module.RetrofitFactory;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.db.HistoryStore;
import com.zenlalio.sclub.model.db.HistoryStoreProvider;
import com.zenlalio.sclub.model.prefs.SessionPrefs;
import com.zenlalio.sclub.model.prefs.SessionPrefsProvider;
import com.zenlalio.sclub.model.service.SclubApi;
import com.zenlalio.sclub.model.service.SclubApiImplFactory;
import com.zenlalio.sclub.model.service.network.SclubRetrofitApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 组装网络模块和各个数据源 提供AppRepository
 */
public final class AppComponentImpl implements ModelComponent {
    private Provider<App> appProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    //由retrofit创建的接口服务
    private Provider<SclubRetrofitApi> apiServiceProvider;

    private Provider<SclubApi> apiProvider;

    /**
     * Held unwrapped; memoization happens one level up, in apiProvider, which DoubleCheck wraps.
     */
    private SclubApiImplFactory apiImplFactory;

    private Provider<SessionPrefs> settingsProvider;

    private Provider<HistoryStore> historyProvider;

    private Provider<AppRepository> modelProvider;

    private AppComponentImpl(AppComponentBuilder builder) {
        this.initialize(builder);
    }

    /**
     * Order matters: every provider must exist before it is passed to the factory that needs it.
     * okHttpBuilder comes before okHttpClient, both builders and the client before retrofit,
     * retrofit before apiService, and apiService before apiImplFactory.
     */
    private void initialize(final AppComponentBuilder builder) {
        // DoubleCheck only stores the factory here; the wrapped factory is asked for a value only
        // when some get() reaches it.
        this.appProvider = DoubleCheck.provider(AppFactory.create(builder.appModule));

        this.retrofitBuilderProvider =
                DoubleCheck.provider(RetrofitBuilderFactory.create(builder.networkModule));
        this.okHttpBuilderProvider =
                DoubleCheck.provider(OkHttpBuilderFactory.create(builder.networkModule));
        this.okHttpClientProvider =
                DoubleCheck.provider(
                        OkHttpClientFactory.create(builder.networkModule, okHttpBuilderProvider));
        this.retrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                builder.networkModule, retrofitBuilderProvider, okHttpClientProvider));

        //到这里为止OKHttpClient,Retrofit都创建好了
        this.apiServiceProvider =
                DoubleCheck.provider(
                        ApiServiceFactory.create(builder.networkModule, retrofitProvider));

        this.apiImplFactory = SclubApiImplFactory.create(apiServiceProvider);
        this.apiProvider =
                DoubleCheck.provider(SclubApiFactory.create(builder.appModule, apiImplFactory));
        // The singletons from getInstance() are passed in as objects, not through provider fields
        // of this component.
        this.settingsProvider =
                DoubleCheck.provider(SessionPrefsFactory.create(builder.appModule, SessionPrefsProvider.getInstance()));
        this.historyProvider =
                DoubleCheck.provider(
                        HistoryStoreFactory.create(builder.appModule, HistoryStoreProvider.getInstance()));
        this.modelProvider =
                DoubleCheck.provider(
                        RepositoryFactory.create(
                                builder.appModule, apiProvider, settingsProvider, historyProvider));
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @Override
    public AppRepository getModel() {
        // The first call pulls the whole chain through the DoubleCheck providers; later calls
        // return the same AppRepository without asking any factory again.
        return modelProvider.get();
    }


    public static final class AppComponentBuilder {
        private NetworkModule networkModule;

        private AppModule appModule;

        private AppComponentBuilder() {
        }

        /**
         * appModule is the only required input: without it an IllegalStateException naming
         * AppModule is thrown, while a missing networkModule never causes a failure.
         */
        public ModelComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule(); //未设置时使用无参构造
            }
            return new AppComponentImpl(this);
        }

        //使用AppComponentBuilder时必须调用 appModule
        public AppComponentBuilder appModule(AppModule appModule) {
            // A null argument fails here with NullPointerException; a second call replaces the
            // stored module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
