/*
 * Builds SameVipPresenter by creating it with the viewer from viewProvider and then setting its
 * repository from repositoryProvider; each get returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SameVipPresenter_Factory implements Factory<SameVipPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private Provider<RemoteUrlApi> repositoryProvider;

    public SameVipPresenter_Factory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            Provider<RemoteUrlApi> repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SameVipPresenter get() {
        return createPresenter();
    }

    public SameVipPresenter createPresenter() {
        SameVipPresenter instance = newPresenter(viewProvider.get());
        // The repository is a field rather than a constructor argument, so it is set right after
        // construction.
        SameVipPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static SameVipPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new SameVipPresenter(view);
    }
}
