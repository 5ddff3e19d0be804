/*
 * Builds MovieFilterFragmentPresenter instances for dependency injection. Each get() takes a
 * Viewer from its provider for the constructor, then sets the interactor field through the members
 * injector. A presenter is ready to request data only after both steps.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieFilterFragmentPresenter_Factory implements Factory<MovieFilterFragmentPresenter> {

    private final Provider<Viewer> viewerProvider;
    private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

    public MovieFilterFragmentPresenter_Factory(
            Provider<Viewer> viewerProvider,
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        this.viewerProvider = viewerProvider;
        this.sameControllerInteractorProvider = sameControllerInteractorProvider;
    }

    @Override
    public MovieFilterFragmentPresenter get() {
        MovieFilterFragmentPresenter instance = newInstance(viewerProvider.get());
        // This step must follow construction, because sameControllerInteractor is a field rather
        // than a constructor parameter.
        MovieFilterFragmentPresenter_MembersInjector.injectSameControllerInteractor(
                instance, sameControllerInteractorProvider.get());
        return instance;
    }

    public static MovieFilterFragmentPresenter_Factory create(
            Provider<Viewer> viewerProvider,
            Provider<SameControllerInteractor> sameControllerInteractorProvider) {
        return new MovieFilterFragmentPresenter_Factory(
                viewerProvider, sameControllerInteractorProvider);
    }

    /**
     * Returns a presenter without its interactor; that field must be injected before
     * onRequestListData is called.
     */
    public static MovieFilterFragmentPresenter newInstance(Viewer viewer) {
        return new MovieFilterFragmentPresenter(viewer);
    }
}
