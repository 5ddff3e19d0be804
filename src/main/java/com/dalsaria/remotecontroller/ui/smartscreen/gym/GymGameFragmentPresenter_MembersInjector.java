/*
 * Sets the field-injected sameControllerInteractor on a GymGameFragmentPresenter. injectMembers
 * fetches one interactor from the provider per call and passes it to the static
 * injectSameControllerInteractor. GymGameFragmentPresenter_Factory also calls that static method
 * directly, right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GymGameFragmentPresenter_MembersInjector
        implements MembersInjector<GymGameFragmentPresenter> {
    private final Provider<SameControllerInteractor>
            sameControllerInteractorProvider;

    public GymGameFragmentPresenter_MembersInjector(
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        this.sameControllerInteractorProvider = sameControllerInteractorProvider;
    }

    public static MembersInjector<GymGameFragmentPresenter> create(
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        return new GymGameFragmentPresenter_MembersInjector(
                sameControllerInteractorProvider);
    }

    @Override
    public void injectMembers(GymGameFragmentPresenter instance) {
        // A new get() on every call, so the provider's scoping decides whether presenters share an
        // interactor.
        injectSameControllerInteractor(
                instance, sameControllerInteractorProvider.get());
    }

    /**
     * A plain field write with no check, which relies on the presenter's field staying visible in
     * this package.
     */
    public static void injectSameControllerInteractor(
            GymGameFragmentPresenter instance,
            SameControllerInteractor sameControllerInteractor) {
        instance.sameControllerInteractor = sameControllerInteractor;
    }
}
