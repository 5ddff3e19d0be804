/*
 * Builds LogoutPresenter objects for Dagger. get passes the viewer to the constructor and then
 * sets the mine interactor through LogoutPresenter_MembersInjector, so the presenter is complete
 * only after both steps. create wraps the two providers, and newInstance builds a presenter with
 * the viewer alone, leaving its interactor unset.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  public LogoutPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  @Override
  public LogoutPresenter get() {
    LogoutPresenter instance = newInstance(viewerProvider.get());
    // Must run before the presenter is returned, because the constructor does not receive the
    // interactor.
    LogoutPresenter_MembersInjector.injectMineInteractor(instance, mineInteractorProvider.get());
    return instance;
  }

  public static LogoutPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    return new LogoutPresenter_Factory(viewerProvider, mineInteractorProvider);
  }

  public static LogoutPresenter newInstance(Viewer viewer) {
    return new LogoutPresenter(viewer);
  }
}
