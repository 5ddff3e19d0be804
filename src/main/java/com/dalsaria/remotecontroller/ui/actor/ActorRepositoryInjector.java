/*
 * Writes an ActorApi into ActorPresenter's package-private repository field. This happens either
 * through injectMembers, which asks the provider on each call, or through the static
 * injectRepository, which ActorPresenterFactory calls directly. The private constructor leaves
 * getMembersInjector as the only way to create one.
 */
package com.dalsaria.remotecontroller.ui.actor;

import com.dalsaria.remotecontroller.provider.bll.api.ActorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActorRepositoryInjector implements MembersInjector<ActorPresenter> {
    @Override
    public void injectMembers(ActorPresenter instance) {
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(ActorPresenter instance, ActorApi repository) {
        instance.repository = repository;
    }

    private Provider<ActorApi> repositoryProvider;

    public static ActorRepositoryInjector getMembersInjector(
            Provider<ActorApi> repositoryProvider) {
        return new ActorRepositoryInjector(repositoryProvider);
    }

    private ActorRepositoryInjector(Provider<ActorApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
