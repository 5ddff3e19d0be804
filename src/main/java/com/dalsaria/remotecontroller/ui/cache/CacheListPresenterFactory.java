package com.dalsaria.remotecontroller.ui.cache;

/**
 * Builds the presenter from the provided view.
 */
public final class CacheListPresenterFactory implements b.a.b_2<CacheListPresenterImpl> {
    private javax.a.a_2<com.allalor.a.a.c.a_2> contextProvider;

    @Override
    public CacheListPresenterImpl get() {
        return provide();
    }

    public CacheListPresenterImpl provide() {
        return newPresenter(contextProvider.get());
    }

    /**
     * baseView must be a Cache4KListActivity; the presenter constructor casts it and throws
     * ClassCastException otherwise.
     */
    public static CacheListPresenterImpl newPresenter(com.allalor.a.a.c.a_2 baseView) {
        return new CacheListPresenterImpl(baseView);
    }
}
