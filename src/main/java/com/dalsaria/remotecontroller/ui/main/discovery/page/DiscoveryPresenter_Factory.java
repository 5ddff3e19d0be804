/*
 * Builds a DiscoveryPresenter in two steps: it constructs the presenter with the Viewer from one
 * provider, then sets its repository from the other provider through
 * DiscoveryPresenter_MembersInjector. get() does the whole build again on every call, so each call
 * returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.page;

import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;

public final class DiscoveryPresenter_Factory implements dagger.internal.Factory<DiscoveryPresenter> {
    @Override
    public DiscoveryPresenter get() {
        return createPresenter();
    }

    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private javax.inject.Provider<VideoListApi> repositoryProvider;

    public DiscoveryPresenter_Factory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            javax.inject.Provider<VideoListApi> repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public DiscoveryPresenter createPresenter() {
        // The view is fixed at construction, and the repository is injected before the presenter
        // is returned, so callers never get one without it.
        DiscoveryPresenter presenter = newPresenter(viewProvider.get());
        DiscoveryPresenter_MembersInjector.injectRepository(presenter, repositoryProvider.get());
        return presenter;
    }

    /**
     * Static, so the presenter can be built without a factory instance; the Viewer must still
     * implement View2 for the constructor's cast.
     */
    public static DiscoveryPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new DiscoveryPresenter(view);
    }
}
