/*
 * Builds a CacheListPresenterImpl around the Viewer that contextProvider supplies. get and provide
 * do the same thing, while newPresenter takes the Viewer directly.
 */
package com.dalsaria.remotecontroller.ui.cache;

public final class CacheListPresenterFactory implements dagger.internal.Factory<CacheListPresenterImpl> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> contextProvider;

    @Override
    public CacheListPresenterImpl get() {
        return provide();
    }

    public CacheListPresenterImpl provide() {
        return newPresenter(contextProvider.get());
    }

    public static CacheListPresenterImpl newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        return new CacheListPresenterImpl(baseView);
    }
}
