/*
 * Dagger factory for SameControllerSecondPresenter: get() passes the provided Viewer to the
 * constructor, then assigns the interactor field through
 * SameControllerSecondPresenter_MembersInjector. A new presenter is built on each get().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameControllerSecondPresenter_Factory implements Factory<SameControllerSecondPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerSecondPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameControllerSecondPresenter get() {
    // The order matters: the constructor cannot use the interactor, which is set only by the
    // following call.
    SameControllerSecondPresenter instance = newInstance(viewerProvider.get());
    SameControllerSecondPresenter_MembersInjector.injectSameControllerInteractor(
        instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameControllerSecondPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerSecondPresenter_Factory(
        viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * No field injection happens here, so the interactor must be injected separately before any data
   * is requested.
   */
  public static SameControllerSecondPresenter newInstance(Viewer viewer) {
    return new SameControllerSecondPresenter(viewer);
  }
}
