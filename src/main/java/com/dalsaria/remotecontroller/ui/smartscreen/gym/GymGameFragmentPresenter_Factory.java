/*
 * Builds a GymGameFragmentPresenter for Dagger in two steps. newInstance runs the @Inject
 * constructor with a Viewer from viewerProvider, then GymGameFragmentPresenter_MembersInjector
 * sets sameControllerInteractor from the second provider. Every get() makes a new presenter and
 * pulls fresh values from both providers, so any sharing comes from how those providers are
 * scoped.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GymGameFragmentPresenter_Factory
        implements Factory<GymGameFragmentPresenter> {
    private final Provider<Viewer> viewerProvider;

    private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

    public GymGameFragmentPresenter_Factory(
            Provider<Viewer> viewerProvider,
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        this.viewerProvider = viewerProvider;
        this.sameControllerInteractorProvider = sameControllerInteractorProvider;
    }

    @Override
    public GymGameFragmentPresenter get() {
        // The constructor runs before the field is set, because the interactor is a field and not
        // a constructor argument. It is null inside the constructor.
        GymGameFragmentPresenter instance = newInstance(viewerProvider.get());
        GymGameFragmentPresenter_MembersInjector.injectSameControllerInteractor(
                instance, sameControllerInteractorProvider.get());
        return instance;
    }

    public static GymGameFragmentPresenter_Factory create(
            Provider<Viewer> viewerProvider,
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        return new GymGameFragmentPresenter_Factory(
                viewerProvider, sameControllerInteractorProvider);
    }

    /**
     * Static entry point that builds the presenter without a factory instance; the interactor
     * still has to be injected separately.
     */
    public static GymGameFragmentPresenter newInstance(Viewer viewer) {
        return new GymGameFragmentPresenter(viewer);
    }
}
