/*
 * Supplies a HistoryStore by passing the HistoryStoreImpl from its provider through
 * AppModule.bindHistoryStore. get() and provideHistoryStore() do the same thing, and create() only
 * constructs the factory. Nothing is cached here, so whether callers share one store depends on
 * the provider it was given.
 */
package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.db.HistoryStore;
import com.zenlalio.sclub.model.db.HistoryStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryStoreFactory implements Factory<HistoryStore> {
  private final AppModule module;

  private final Provider<HistoryStoreImpl> historyStoreProvider;

  public HistoryStoreFactory(
      AppModule module, Provider<HistoryStoreImpl> historyStoreProvider) {
    this.module = module;
    this.historyStoreProvider = historyStoreProvider;
  }

  public HistoryStore provideHistoryStore() {
    // A null from bindHistoryStore makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.bindHistoryStore(historyStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HistoryStore get() {
    return provideHistoryStore();
  }

  public static HistoryStoreFactory create(
      AppModule module, Provider<HistoryStoreImpl> historyStoreProvider) {
    return new HistoryStoreFactory(module, historyStoreProvider);
  }
}
