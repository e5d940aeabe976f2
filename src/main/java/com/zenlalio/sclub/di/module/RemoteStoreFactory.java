package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.prefs.SessionPrefs;
import com.zenlalio.sclub.model.prefs.SharedSessionPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteStoreFactory implements Factory<SessionPrefs> {
  private final AppModule module;

  private final Provider<SharedSessionPrefs> remoteDataSourceProvider;

  public RemoteStoreFactory(
      AppModule module, Provider<SharedSessionPrefs> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public SessionPrefs provideSessionPrefs() {
    return Preconditions.checkNotNull(
        module.bindSessionPrefs(remoteDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionPrefs get() {
    return provideSessionPrefs();
  }

  public static RemoteStoreFactory create(
      AppModule module, Provider<SharedSessionPrefs> remoteDataSourceProvider) {
    return new RemoteStoreFactory(module, remoteDataSourceProvider);
  }
}
