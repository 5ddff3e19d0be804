/*
 * Builds SameUserInfoPresenter objects: the viewer goes to the constructor and the interactor is
 * then set through SameUserInfoPresenter_MembersInjector. create only stores both providers, and
 * each get call fetches from them and returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameUserInfoPresenter_Factory implements Factory<SameUserInfoPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameUserInfoPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameUserInfoPresenter get() {
    // The viewer is fetched first and the interactor second, so the interactor is assigned only
    // after the constructor has returned.
    SameUserInfoPresenter instance = newInstance(viewerProvider.get());
    SameUserInfoPresenter_MembersInjector.injectSameControllerInteractor(
        instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameUserInfoPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameUserInfoPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Constructs a presenter without its interactor, so anyone calling this outside get must inject
   * the field before use.
   */
  public static SameUserInfoPresenter newInstance(Viewer viewer) {
    return new SameUserInfoPresenter(viewer);
  }
}
