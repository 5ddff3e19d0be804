/*
 * Builds Real4KPresenter instances for the injection graph in two steps. get constructs the
 * presenter with the Viewer from viewerProvider, then sets its interactor field through
 * Real4KPresenter_MembersInjector.injectMInteractor with the value from interactorProvider.
 * Because of that order, the interactor is still null while the constructor runs. newInstance sits
 * in the same package, so it can reach the presenter's package-private constructor.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.real4k;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.Real4KInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Real4KPresenter_Factory implements Factory<Real4KPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<Real4KInteractor> interactorProvider;

  public Real4KPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<Real4KInteractor> interactorProvider) {
    this.viewerProvider = viewerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Real4KPresenter get() {
    Real4KPresenter instance = newInstance(viewerProvider.get());
    Real4KPresenter_MembersInjector.injectMInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static Real4KPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<Real4KInteractor> interactorProvider) {
    return new Real4KPresenter_Factory(viewerProvider, interactorProvider);
  }

  public static Real4KPresenter newInstance(Viewer viewer) {
    return new Real4KPresenter(viewer);
  }
}
