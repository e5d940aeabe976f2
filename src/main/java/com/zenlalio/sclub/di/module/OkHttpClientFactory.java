/*
 * Produces the configured OkHttpClient. It takes a builder from its provider and passes it to
 * NetworkModule.createOkHttpClient, which adds interceptors, cache and timeouts before building. A
 * null result is rejected.
 */
package com.zenlalio.sclub.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * okHttpClient的创建
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
        this.module = module;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
    }

    public static OkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
        return new OkHttpClientFactory(module, okHttpBuilderProvider);
    }

    public OkHttpClient provideOkHttpClient() {
        // A fresh builder is fetched on every call, so each get() builds a separate client with
        // its own interceptor and cache objects. If the provider returned a shared builder, its
        // interceptors would be added again on each call.
        return Preconditions.checkNotNull(
                module.createOkHttpClient(okHttpBuilderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }
}
