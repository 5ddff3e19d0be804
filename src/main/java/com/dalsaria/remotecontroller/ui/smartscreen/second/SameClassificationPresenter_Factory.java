/*
 * Dagger factory that builds SameClassificationPresenter in two steps: it passes the provided
 * Viewer to the constructor, then sets the SameControllerInteractor field through the members
 * injector's static helper. Each get() call builds a new presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameClassificationPresenter_Factory implements Factory<SameClassificationPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameClassificationPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameClassificationPresenter get() {
    // Construction has to come first; the interactor field is still null inside the constructor
    // and is set only by the next call.
    SameClassificationPresenter instance = newInstance(viewerProvider.get());
    SameClassificationPresenter_MembersInjector.injectSameControllerInteractor(
        instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameClassificationPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameClassificationPresenter_Factory(
        viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Skips field injection, so a presenter built here alone has a null interactor until
   * injectSameControllerInteractor is applied.
   */
  public static SameClassificationPresenter newInstance(Viewer viewer) {
    return new SameClassificationPresenter(viewer);
  }
}
