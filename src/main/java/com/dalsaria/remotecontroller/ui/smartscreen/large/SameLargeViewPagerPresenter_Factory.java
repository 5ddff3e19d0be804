/*
 * Supplies SameLargeViewPagerPresenter instances to Dagger. get() takes a Viewer from its provider
 * to run the constructor, then sets the interactor field through the members injector. The
 * interactor is not a constructor argument, so it can only be set once the object exists.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameLargeViewPagerPresenter_Factory implements Factory<SameLargeViewPagerPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameLargeViewPagerPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameLargeViewPagerPresenter get() {
    // Every get() call builds a new presenter and asks both providers again, so whether the viewer
    // and interactor are shared depends on how those providers are scoped.
    SameLargeViewPagerPresenter instance = newInstance(viewerProvider.get());
    SameLargeViewPagerPresenter_MembersInjector.injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameLargeViewPagerPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameLargeViewPagerPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Only runs the constructor; the interactor is set solely by injectSameControllerInteractor, so
   * a caller using this directly must inject it before the presenter needs it.
   */
  public static SameLargeViewPagerPresenter newInstance(Viewer viewer) {
    return new SameLargeViewPagerPresenter(viewer);
  }
}
