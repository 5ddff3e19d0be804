/*
 * Builds a SameLargeViewPagerPresenterImpl for the injection graph. get() creates it from the
 * provided Viewer through the constructor, then sets its repository through the members injector.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameLargeViewPagerPresenterImpl_Factory
        implements dagger.internal.Factory<SameLargeViewPagerPresenterImpl> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewerProvider;

    private javax.inject.Provider<RemoteUrlApi> repositoryProvider;

    @Override
    public SameLargeViewPagerPresenterImpl get() {
        SameLargeViewPagerPresenterImpl instance = newSameLargeViewPagerPresenterImpl(viewerProvider.get());
        // The repository is set only after construction, so the constructor cannot use it.
        SameLargeViewPagerPresenterImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Proxies {@link SameLargeViewPagerPresenterImpl#SameLargeViewPagerPresenterImpl}.
     */
    public static SameLargeViewPagerPresenterImpl newSameLargeViewPagerPresenterImpl(
            com.allalor.mvparchitecture.library.viewer.Viewer viewer) {
        return new SameLargeViewPagerPresenterImpl(viewer);
    }
}
