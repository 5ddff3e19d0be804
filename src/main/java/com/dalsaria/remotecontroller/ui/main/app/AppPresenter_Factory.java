/*
 * Builds AppPresenter objects for Dagger. get() constructs the presenter from the Viewer provider,
 * then sets boxInteractor through AppPresenter_MembersInjector. newInstance() covers only the
 * constructor step.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPresenter_Factory implements Factory<AppPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<BoxInteractor> boxInteractorProvider;

  public AppPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<BoxInteractor> boxInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.boxInteractorProvider = boxInteractorProvider;
  }

  @Override
  public AppPresenter get() {
    // The Viewer supplied here must be an AppActivity, because the constructor casts it. The
    // interactor is assigned after construction, so the constructor cannot use it.
    AppPresenter instance = newInstance(viewerProvider.get());
    AppPresenter_MembersInjector.injectBoxInteractor(instance, boxInteractorProvider.get());
    return instance;
  }

  public static AppPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<BoxInteractor> boxInteractorProvider) {
    return new AppPresenter_Factory(viewerProvider, boxInteractorProvider);
  }

  public static AppPresenter newInstance(Viewer viewer) {
    return new AppPresenter(viewer);
  }
}
