/*
 * Builds the SclubRetrofitApi service. It pulls a Retrofit from its provider and passes it to
 * NetworkModule.createApiService. The result is checked for null, so callers of get() never
 * receive null.
 */
package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.service.network.SclubRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<SclubRetrofitApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public SclubRetrofitApi provideApiService() {
    // The Retrofit provider is queried on every call. Whether two services share one Retrofit
    // therefore depends entirely on that provider, and no instance is cached here.
    return Preconditions.checkNotNull(
        module.createApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SclubRetrofitApi get() {
    return provideApiService();
  }

  public static ApiServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
