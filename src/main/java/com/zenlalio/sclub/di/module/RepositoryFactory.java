/*
 * Builds an AppRepository through the dagger Factory interface. On each get() it resolves the API,
 * session prefs and history store from their providers. It passes them to
 * AppModule.provideRepository, which constructs a new repository. A null result is turned into a
 * thrown error.
 */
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

  /**
   * Each provider is queried once per get(). Whether the repository receives shared or fresh
   * dependencies therefore depends on what these providers return.
   */
  private final Provider<SclubApi> apiProvider;

  private final Provider<SessionPrefs> settingsProvider;

  private final Provider<HistoryStore> historyProvider;

  public RepositoryFactory(
      AppModule module,
      Provider<SclubApi> apiProvider,
      Provider<SessionPrefs> settingsProvider,
      Provider<HistoryStore> historyProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.historyProvider = historyProvider;
  }

  public AppRepository provideRepository() {
    // The providers are called in the order api, settings, history, matching the parameter order
    // of provideRepository. A failure in an earlier provider stops the later ones from running.
    return Preconditions.checkNotNull(
        module.provideRepository(
            apiProvider.get(), settingsProvider.get(), historyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppRepository get() {
    return provideRepository();
  }

  public static RepositoryFactory create(
      AppModule module,
      Provider<SclubApi> apiProvider,
      Provider<SessionPrefs> settingsProvider,
      Provider<HistoryStore> historyProvider) {
    return new RepositoryFactory(
        module, apiProvider, settingsProvider, historyProvider);
  }
}
