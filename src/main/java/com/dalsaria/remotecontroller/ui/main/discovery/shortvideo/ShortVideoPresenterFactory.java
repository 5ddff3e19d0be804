/*
 * Builds a new presenter on each get(): it constructs one with the viewer the provider returns,
 * then injects the API source through the members injector. Both providers are queried again on
 * every call.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;

public final class ShortVideoPresenterFactory implements dagger.internal.Factory<ShortVideoPresenter> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private javax.inject.Provider<ShortVideoApi> dataSourceProvider;

    public ShortVideoPresenterFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            javax.inject.Provider<ShortVideoApi> dataSourceProvider) {
        this.viewProvider = viewProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ShortVideoPresenter get() {
        return createPresenter();
    }

    /**
     * Creates a presenter instance and inject it's members
     */
    public ShortVideoPresenter createPresenter() {
        ShortVideoPresenter instance = newPresenter(viewProvider.get());
        // Injection follows construction, so the presenter's constructor cannot use dataSource.
        ShortVideoPresenterMembersInjector.injectRepository(instance, dataSourceProvider.get());
        return instance;
    }

    public static ShortVideoPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        return new ShortVideoPresenter(baseView);
    }

}
