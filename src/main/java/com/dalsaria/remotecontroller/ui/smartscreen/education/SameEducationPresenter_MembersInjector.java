/*
 * Sets the field-injected sameControllerInteractor on a SameEducationPresenter. injectMembers
 * fetches one interactor from the provider per call and passes it to the static
 * injectSameControllerInteractor. SameEducationPresenter_Factory also calls that static method
 * directly, right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameEducationPresenter_MembersInjector
        implements MembersInjector<SameEducationPresenter> {
    private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

    public SameEducationPresenter_MembersInjector(
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        this.sameControllerInteractorProvider = sameControllerInteractorProvider;
    }

    public static MembersInjector<SameEducationPresenter> create(
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        return new SameEducationPresenter_MembersInjector(sameControllerInteractorProvider);
    }

    @Override
    public void injectMembers(SameEducationPresenter instance) {
        // A new get() on every call, so the provider's scoping decides whether presenters share an
        // interactor.
        injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    }

    /**
     * A plain field write with no check, which relies on the presenter's field staying visible in
     * this package.
     */
    public static void injectSameControllerInteractor(
            SameEducationPresenter instance, SameControllerInteractor sameControllerInteractor) {
        instance.sameControllerInteractor = sameControllerInteractor;
    }
}
