/*
 * Builds SameUserCenterPresenter objects in two steps: the viewer is passed to the constructor,
 * then the interactor is put into a field by reusing the static setter of
 * SameUserCenterPresenter_MembersInjector. create and the constructor only store the two
 * providers, and nothing is fetched from them until get runs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameUserCenterPresenter_Factory implements Factory<SameUserCenterPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameUserCenterPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameUserCenterPresenter get() {
    // Both providers are queried anew on each get, and each call returns a new presenter.
    SameUserCenterPresenter instance = newInstance(viewerProvider.get());
    // The interactor is assigned only after the constructor returns, so the constructor cannot
    // rely on it.
    SameUserCenterPresenter_MembersInjector.injectSameControllerInteractor(
        instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameUserCenterPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameUserCenterPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Builds the presenter from a viewer alone, with no interactor set, so a caller using it
   * directly must inject the field itself.
   */
  public static SameUserCenterPresenter newInstance(Viewer viewer) {
    return new SameUserCenterPresenter(viewer);
  }
}
