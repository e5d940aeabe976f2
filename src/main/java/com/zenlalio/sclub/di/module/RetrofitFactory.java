/*
 * Produces the Retrofit instance. It fetches a Retrofit builder and an OkHttpClient from their
 * providers and hands both to NetworkModule.provideRetrofit. That method applies the base URL,
 * client, RxJava2 call adapter and Gson converter before building. A null result throws.
 */
package com.zenlalio.sclub.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public Retrofit provideRetrofit() {
    // The builder provider is called before the client provider. Every get() resolves both again,
    // so without caching in those providers each call also builds a new OkHttpClient along with
    // its cache and interceptors.
    return Preconditions.checkNotNull(
        module.provideRetrofit(retrofitBuilderProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public static RetrofitFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider);
  }
}
