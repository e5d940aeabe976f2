/*
 * Supplies a new OkHttpClient.Builder from NetworkModule through the dagger Factory interface. It
 * guards the result against null.
 */
package com.zenlalio.sclub.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public OkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public OkHttpClient.Builder provideOkHttpBuilder() {
    // newOkHttpBuilder creates a new builder each time. Two clients built from separate get()
    // calls therefore never share builder state.
    return Preconditions.checkNotNull(
        module.newOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder();
  }

  public static OkHttpBuilderFactory create(NetworkModule module) {
    return new OkHttpBuilderFactory(module);
  }
}
