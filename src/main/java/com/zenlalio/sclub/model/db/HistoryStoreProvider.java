package com.zenlalio.sclub.model.db;

/**
 * One shared provider; create() and b() each build a new HistoryStoreImpl per call.
 */
public final class HistoryStoreProvider implements a.a.b_2<HistoryStoreImpl> {

    private static final HistoryStoreProvider instance = new HistoryStoreProvider();

    public static HistoryStoreProvider getInstance() {
        return instance;
    }

    public HistoryStoreImpl create() {
        return new HistoryStoreImpl();
    }

    @Override
    public Object b() {
        return create();
    }
}
