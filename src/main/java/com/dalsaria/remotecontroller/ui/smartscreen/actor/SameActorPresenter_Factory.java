/*
 * Builds a SameActorPresenter from its two providers. Each get() creates a new presenter: the
 * viewer goes to the constructor first, and the repository is injected into the field afterwards.
 * Both providers are read on every call.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.actor;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SameActorPresenter_Factory implements Factory<SameActorPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer>  viewProvider;
    private Provider<RemoteUrlApi> repositoryProvider;

    public SameActorPresenter_Factory(
            Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            Provider<RemoteUrlApi> repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SameActorPresenter get() {
        return createPresenter();
    }

    public SameActorPresenter createPresenter() {
        SameActorPresenter instance = newInstance(viewProvider.get());
        // The repository is assigned after construction, so it is still null inside the
        // constructor.
        SameActorPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static SameActorPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new SameActorPresenter(view);
    }
}
