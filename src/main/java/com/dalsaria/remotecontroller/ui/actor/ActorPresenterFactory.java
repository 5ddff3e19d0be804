/*
 * Builds an ActorPresenter from a Viewer provider and fills its repository from an ActorApi
 * provider, so get and createPresenter both return a presenter ready for loadActor. newPresenter
 * only constructs it and leaves repository unset.
 */
package com.dalsaria.remotecontroller.ui.actor;

import com.dalsaria.remotecontroller.provider.bll.api.ActorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActorPresenterFactory implements Factory<ActorPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> clientProvider;
    private Provider<ActorApi> repositoryProvider;

    @Override
    public ActorPresenter get() {
        return createPresenter();
    }

    public ActorPresenter createPresenter() {
        ActorPresenter actorPresenter = newPresenter(clientProvider.get());
        ActorRepositoryInjector.injectRepository(actorPresenter, repositoryProvider.get());
        return actorPresenter;
    }

    public static ActorPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer client) {
        return new ActorPresenter(client);
    }
}
