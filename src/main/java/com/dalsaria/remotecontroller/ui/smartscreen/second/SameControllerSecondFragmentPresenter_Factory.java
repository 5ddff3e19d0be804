/*
 * Dagger factory for SameControllerSecondFragmentPresenter: each get() passes the provided Viewer
 * to the constructor, then sets the interactor field through the members injector's static helper.
 * The Viewer must be a SameControllerSecondFragment, because the presenter casts it to that type.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameControllerSecondFragmentPresenter_Factory implements Factory<SameControllerSecondFragmentPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerSecondFragmentPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameControllerSecondFragmentPresenter get() {
    // The constructor runs first and field injection second, so the interactor stays null until
    // the next statement.
    SameControllerSecondFragmentPresenter instance = newInstance(viewerProvider.get());
    SameControllerSecondFragmentPresenter_MembersInjector.injectSameControllerInteractor(
        instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameControllerSecondFragmentPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerSecondFragmentPresenter_Factory(
        viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Builds the presenter without field injection, leaving the interactor null until it is set
   * separately.
   */
  public static SameControllerSecondFragmentPresenter newInstance(Viewer viewer) {
    return new SameControllerSecondFragmentPresenter(viewer);
  }
}
