package com.zenlalio.sclub.model.db;

import dagger.internal.Factory;

/**
 * One shared provider; create() and get() each build a new HistoryStoreImpl per call.
 */
public final class HistoryStoreProvider implements Factory<HistoryStoreImpl> {

    private static final HistoryStoreProvider instance = new HistoryStoreProvider();

    public static HistoryStoreProvider getInstance() {
        return instance;
    }

    public HistoryStoreImpl create() {
        return new HistoryStoreImpl();
    }

    @Override
    public HistoryStoreImpl get() {
        return create();
    }
}
