/*
 * Dagger factory for SclubApiImpl. get delegates to newInstance, which pulls a SclubRetrofitApi
 * from the injected provider and passes it to the constructor.
 */
package com.zenlalio.sclub.model.service;

import com.zenlalio.sclub.model.service.network.SclubRetrofitApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing is cached. Each get() call builds a new SclubApiImpl around whatever provider.get() returns
 * at that moment.
 */
public final class SclubApiImplFactory implements Factory<SclubApiImpl> {
    private final Provider<SclubRetrofitApi> provider;

    public SclubApiImplFactory(Provider<SclubRetrofitApi> provider) {
        this.provider = provider;
    }

    public static SclubApiImplFactory create(Provider<SclubRetrofitApi> provider) {
        return new SclubApiImplFactory(provider);
    }

    /**
     * The provider is asked on every call, so the api passed in follows that provider's own scope.
     */
    public SclubApiImpl newInstance() {
        return new SclubApiImpl(provider.get());
    }

    @Override
    public SclubApiImpl get() {
        return newInstance();
    }
}
