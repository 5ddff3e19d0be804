/*
 * Creates SystemToolPresenter instances on demand. get builds one through the constructor with the
 * Viewer from viewerProvider, then sets boxInteractor through SystemToolPresenter_MembersInjector
 * before returning it.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemToolPresenter_Factory implements Factory<SystemToolPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<BoxInteractor> boxInteractorProvider;

  public SystemToolPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<BoxInteractor> boxInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.boxInteractorProvider = boxInteractorProvider;
  }

  @Override
  public SystemToolPresenter get() {
    // Construction comes first and field injection second, so boxInteractor is unset while the
    // constructor runs; each get call builds a new presenter.
    SystemToolPresenter instance = newInstance(viewerProvider.get());
    SystemToolPresenter_MembersInjector.injectBoxInteractor(instance, boxInteractorProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to the constructor; it keeps both providers for later get calls.
   */
  public static SystemToolPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<BoxInteractor> boxInteractorProvider) {
    return new SystemToolPresenter_Factory(viewerProvider, boxInteractorProvider);
  }

  public static SystemToolPresenter newInstance(Viewer viewer) {
    return new SystemToolPresenter(viewer);
  }
}
