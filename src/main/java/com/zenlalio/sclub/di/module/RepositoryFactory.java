package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.service.SclubApi;
import com.zenlalio.sclub.model.db.HistoryStore;
import com.zenlalio.sclub.model.prefs.SessionPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AppRepository> {
  private final AppModule module;

  private final Provider<SclubApi> localStoreProvider;

  private final Provider<SessionPrefs> remoteStoreProvider;

  private final Provider<HistoryStore> apiClientProvider;

  public RepositoryFactory(
      AppModule module,
      Provider<SclubApi> localStoreProvider,
      Provider<SessionPrefs> remoteStoreProvider,
      Provider<HistoryStore> apiClientProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
    this.remoteStoreProvider = remoteStoreProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public AppRepository provideRepository() {
    return Preconditions.checkNotNull(
        module.provideRepository(
            localStoreProvider.get(), remoteStoreProvider.get(), apiClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppRepository get() {
    return provideRepository();
  }

  public static RepositoryFactory create(
      AppModule module,
      Provider<SclubApi> localStoreProvider,
      Provider<SessionPrefs> remoteStoreProvider,
      Provider<HistoryStore> apiClientProvider) {
    return new RepositoryFactory(
        module, localStoreProvider, remoteStoreProvider, apiClientProvider);
  }
}
