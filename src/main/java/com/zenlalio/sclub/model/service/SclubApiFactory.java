package com.zenlalio.sclub.model.service;

import com.zenlalio.sclub.model.service.network.SclubRetrofitApi;

/**
 * Nothing is cached. Each b() call builds a new SclubApiImpl around whatever provider.b() returns
 * at that moment.
 */
public final class SclubApiFactory implements a.a.b_2<SclubApiImpl> {
    private final javax.a.a_2<SclubRetrofitApi> provider;

    public SclubApiFactory(javax.a.a_2<SclubRetrofitApi> provider) {
        this.provider = provider;
    }

    public static SclubApiFactory create(javax.a.a_2<SclubRetrofitApi> provider) {
        return new SclubApiFactory(provider);
    }

    public SclubApiImpl newInstance() {
        return new SclubApiImpl(provider.b());
    }

    @Override
    public SclubApiImpl b() {
        return newInstance();
    }
}
