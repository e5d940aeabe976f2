package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.db.HistoryStore;
import com.zenlalio.sclub.model.db.HistoryStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<HistoryStore> {
  private final AppModule module;

  private final Provider<HistoryStoreImpl> apiConfigProvider;

  public ApiClientFactory(
      AppModule module, Provider<HistoryStoreImpl> apiConfigProvider) {
    this.module = module;
    this.apiConfigProvider = apiConfigProvider;
  }

  public HistoryStore provideHistoryStore() {
    return Preconditions.checkNotNull(
        module.bindApiConfig(apiConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HistoryStore get() {
    return provideHistoryStore();
  }

  public static ApiClientFactory create(
      AppModule module, Provider<HistoryStoreImpl> apiConfigProvider) {
    return new ApiClientFactory(module, apiConfigProvider);
  }
}
