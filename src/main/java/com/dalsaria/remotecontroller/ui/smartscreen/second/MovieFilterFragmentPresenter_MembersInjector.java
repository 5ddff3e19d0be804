/*
 * Fills the presenter's non-private sameControllerInteractor field. It does so either from a
 * stored provider through injectMembers, or directly through the static helper that the factory
 * also calls.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieFilterFragmentPresenter_MembersInjector
        implements MembersInjector<MovieFilterFragmentPresenter> {
    private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

    public MovieFilterFragmentPresenter_MembersInjector(
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        this.sameControllerInteractorProvider = sameControllerInteractorProvider;
    }

    public static MembersInjector<MovieFilterFragmentPresenter> create(
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        return new MovieFilterFragmentPresenter_MembersInjector(
                sameControllerInteractorProvider);
    }

    @Override
    public void injectMembers(MovieFilterFragmentPresenter instance) {
        // Asks the provider on every call, so whether presenters share one interactor depends on
        // that provider.
        injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    }

    public static void injectSameControllerInteractor(
            MovieFilterFragmentPresenter instance,
            SameControllerInteractor sameControllerInteractor) {
        // A direct field write, which works only because this class sits in the presenter's
        // package and the field is not private.
        instance.sameControllerInteractor = sameControllerInteractor;
    }
}
