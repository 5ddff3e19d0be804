/*
 * Builds SameControllerPresenter instances for Dagger from two providers. get first constructs the
 * presenter with a Viewer, then sets its interactor through
 * SameControllerPresenter_MembersInjector, and returns it ready to use.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameControllerPresenter_Factory implements Factory<SameControllerPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameControllerPresenter get() {
    // Construction comes before injection, so the interactor field is still unset while the
    // constructor runs. newInstance used alone returns a presenter without an interactor.
    SameControllerPresenter instance = newInstance(viewerProvider.get());
    SameControllerPresenter_MembersInjector.injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameControllerPresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  public static SameControllerPresenter newInstance(Viewer viewer) {
    return new SameControllerPresenter(viewer);
  }
}
