/*
 * Supplies a SclubApi on each get() by taking a SclubApiImpl from the injected provider, passing
 * it through AppModule.bindApi, and rejecting a null result.
 */
package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.service.SclubApi;
import com.zenlalio.sclub.model.service.SclubApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SclubApiFactory implements Factory<SclubApi> {
  private final AppModule module;

  private final Provider<SclubApiImpl> apiImplProvider;

  public SclubApiFactory(
      AppModule module, Provider<SclubApiImpl> apiImplProvider) {
    this.module = module;
    this.apiImplProvider = apiImplProvider;
  }

  public SclubApi provideSclubApi() {
    // If bindApi returns null, checkNotNull throws with this message, so get() never hands back
    // null.
    return Preconditions.checkNotNull(
        module.bindApi(apiImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SclubApi get() {
    return provideSclubApi();
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static SclubApiFactory create(
      AppModule module, Provider<SclubApiImpl> apiImplProvider) {
    return new SclubApiFactory(module, apiImplProvider);
  }
}
