package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

/**
 * Builds the presenter from the viewer, then sets repository. repository is still null inside the
 * constructor.
 */
public final class SameLargeViewPagerPresenterImpl_Factory
        implements b.a.b_2<SameLargeViewPagerPresenterImpl> {
    private javax.a.a_2<com.allalor.a.a.c.a_2> viewerProvider;

    private javax.a.a_2<RemoteUrlApi> repositoryProvider;

    @Override
    public SameLargeViewPagerPresenterImpl get() {
        SameLargeViewPagerPresenterImpl instance = newSameLargeViewPagerPresenterImpl(viewerProvider.get());
        SameLargeViewPagerPresenterImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Proxies {@link SameLargeViewPagerPresenterImpl#SameLargeViewPagerPresenterImpl}.
     */
    public static SameLargeViewPagerPresenterImpl newSameLargeViewPagerPresenterImpl(
            com.allalor.a.a.c.a_2 viewer) {
        return new SameLargeViewPagerPresenterImpl(viewer);
    }
}
