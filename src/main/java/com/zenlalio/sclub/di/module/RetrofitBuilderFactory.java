/*
 * Supplies a new Retrofit.Builder from NetworkModule through the dagger Factory interface. It
 * checks the result against null.
 */
package com.zenlalio.sclub.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  public RetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public Retrofit.Builder provideRetrofitBuilder() {
    // A new builder is returned each call. This matters because buildRetrofit adds factories to
    // whatever builder it receives.
    return Preconditions.checkNotNull(
        module.newRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder();
  }

  public static RetrofitBuilderFactory create(NetworkModule module) {
    return new RetrofitBuilderFactory(module);
  }
}
