/*
 * Builds a new MinePresenterImpl on every get(). The view from viewProvider goes to the
 * constructor, then both use cases are taken from their providers and written into the presenter
 * through MinePresenterImplInjector.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory required for presenter injection with constructor arguments
 */
public final class MinePresenterImplFactory implements Factory<MinePresenterImpl> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private Provider<UserApi> userCenterUseCaseProvider;

    private Provider<RemoteUrlApi> userVipUseCaseProvider;

    /**
     * Only stores the three providers; nothing is resolved until get() runs.
     */
    public MinePresenterImplFactory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            Provider<UserApi> userCenterUseCaseProvider, Provider<RemoteUrlApi> userVipUseCaseProvider) {
        this.viewProvider = viewProvider;
        this.userCenterUseCaseProvider = userCenterUseCaseProvider;
        this.userVipUseCaseProvider = userVipUseCaseProvider;
    }

    @Override
    public MinePresenterImpl get() {
        return createPresenter();
    }

    public MinePresenterImpl createPresenter() {

        // Construction comes first, and the use-case fields stay null until the two injector calls
        // below.
        MinePresenterImpl presenter = newInstance(viewProvider.get());

        MinePresenterImplInjector.injectUserCenterUseCase(presenter, userCenterUseCaseProvider.get());

        MinePresenterImplInjector.injectUserVipUseCase(presenter, userVipUseCaseProvider.get());

        return presenter;
    }

    public static MinePresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new MinePresenterImpl(view);
    }
}
