/*
 * Builds a SameEducationPresenter for Dagger in two steps. newInstance runs the @Inject
 * constructor with a Viewer from viewerProvider, then SameEducationPresenter_MembersInjector sets
 * sameControllerInteractor from the second provider. Each get() makes a new presenter and pulls
 * fresh values from both providers, so any sharing comes from how those providers are scoped.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameEducationPresenter_Factory
        implements Factory<SameEducationPresenter> {
    private final Provider<Viewer> viewerProvider;

    private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

    public SameEducationPresenter_Factory(
            Provider<Viewer> viewerProvider,
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        this.viewerProvider = viewerProvider;
        this.sameControllerInteractorProvider = sameControllerInteractorProvider;
    }

    @Override
    public SameEducationPresenter get() {
        // The constructor must run before the field is set, because the interactor is a field and
        // not a constructor argument. Calling code in the constructor cannot use it yet.
        SameEducationPresenter instance = newInstance(viewerProvider.get());
        SameEducationPresenter_MembersInjector.injectSameControllerInteractor(
                instance, sameControllerInteractorProvider.get());
        return instance;
    }

    public static SameEducationPresenter_Factory create(
            Provider<Viewer> viewerProvider,
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        return new SameEducationPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
    }

    /**
     * Static entry point that builds the presenter without a factory instance; the interactor
     * still has to be injected separately.
     */
    public static SameEducationPresenter newInstance(Viewer viewer) {
        return new SameEducationPresenter(viewer);
    }
}
