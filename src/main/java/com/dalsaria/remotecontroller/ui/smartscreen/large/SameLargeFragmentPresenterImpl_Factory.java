package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

/**
 * Builds the presenter from the viewer, then sets repository. repository is still null inside the
 * constructor.
 */
public final class SameLargeFragmentPresenterImpl_Factory
        implements b.a.b_2<SameLargeFragmentPresenterImpl> {
    private javax.a.a_2<com.allalor.a.a.c.a_2> viewerProvider;

    private javax.a.a_2<RemoteUrlApi> repositoryProvider;

    @Override
    public SameLargeFragmentPresenterImpl get() {
        SameLargeFragmentPresenterImpl instance = newSameLargeFragmentPresenterImpl(viewerProvider.get());
        SameLargeFragmentPresenterImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Proxies {@link SameLargeFragmentPresenterImpl#SameLargeFragmentPresenterImpl}.
     */
    public static SameLargeFragmentPresenterImpl newSameLargeFragmentPresenterImpl(
            com.allalor.a.a.c.a_2 viewer) {
        return new SameLargeFragmentPresenterImpl(viewer);
    }
}
