/*
 * Builds a SameLargeFragmentPresenterImpl for the injection graph. get() creates it from the
 * provided Viewer through the constructor, then sets its repository through the members injector.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameLargeFragmentPresenterImpl_Factory
        implements dagger.internal.Factory<SameLargeFragmentPresenterImpl> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewerProvider;

    private javax.inject.Provider<RemoteUrlApi> repositoryProvider;

    @Override
    public SameLargeFragmentPresenterImpl get() {
        SameLargeFragmentPresenterImpl instance = newSameLargeFragmentPresenterImpl(viewerProvider.get());
        // The repository is set only after construction, so the constructor cannot use it.
        SameLargeFragmentPresenterImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Proxies {@link SameLargeFragmentPresenterImpl#SameLargeFragmentPresenterImpl}.
     */
    public static SameLargeFragmentPresenterImpl newSameLargeFragmentPresenterImpl(
            com.allalor.mvparchitecture.library.viewer.Viewer viewer) {
        return new SameLargeFragmentPresenterImpl(viewer);
    }
}
