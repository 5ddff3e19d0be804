/*
 * Builds a new SameAlbumPresenter on every get call: the constructor receives the viewer from the
 * view provider, and then the API repository is set through the members injector. Because field
 * injection follows construction, albumRepository is still null inside the constructor.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameAlbumPresenter_Factory implements dagger.internal.Factory<SameAlbumPresenter> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private javax.inject.Provider<RemoteUrlApi> repositoryProvider;

    @Override
    public SameAlbumPresenter get() {
        return createPresenter();

    }

    public SameAlbumPresenter createPresenter() {
        SameAlbumPresenter instance = newPresenter(viewProvider.get());
        SameAlbumPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static SameAlbumPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer viewProvider) {
        return new SameAlbumPresenter(viewProvider);
    }
}
