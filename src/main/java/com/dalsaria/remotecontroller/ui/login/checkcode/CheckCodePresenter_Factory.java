/*
 * Dagger factory for CheckCodePresenter. get() builds the presenter with the viewer from one
 * provider and then sets its loginInteractor field from the other. Because the field is filled
 * only after the constructor returns, the constructor cannot use the interactor.
 */
package com.dalsaria.remotecontroller.ui.login.checkcode;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckCodePresenter_Factory implements Factory<CheckCodePresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  public CheckCodePresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<LoginInteractor> loginInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public CheckCodePresenter get() {
    // Construction comes first and field injection second, and each get() pulls fresh values from
    // both providers.
    CheckCodePresenter instance = newInstance(viewerProvider.get());
    CheckCodePresenter_MembersInjector.injectLoginInteractor(
        instance, loginInteractorProvider.get());
    return instance;
  }

  public static CheckCodePresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<LoginInteractor> loginInteractorProvider) {
    return new CheckCodePresenter_Factory(viewerProvider, loginInteractorProvider);
  }

  /** Proxies {@link CheckCodePresenter#CheckCodePresenter(Viewer)}. */
  public static CheckCodePresenter newInstance(Viewer viewer) {
    return new CheckCodePresenter(viewer);
  }
}
