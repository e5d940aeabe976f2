package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.service.SclubApi;
import com.zenlalio.sclub.model.service.SclubApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<SclubApi> {
  private final AppModule module;

  private final Provider<SclubApiImpl> localDataSourceProvider;

  public LocalStoreFactory(
      AppModule module, Provider<SclubApiImpl> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public SclubApi provideSclubApi() {
    return Preconditions.checkNotNull(
        module.bindApi(localDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SclubApi get() {
    return provideSclubApi();
  }

  public static LocalStoreFactory create(
      AppModule module, Provider<SclubApiImpl> localDataSourceProvider) {
    return new LocalStoreFactory(module, localDataSourceProvider);
  }
}
