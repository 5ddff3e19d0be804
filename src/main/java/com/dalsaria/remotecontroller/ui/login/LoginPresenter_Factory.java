/*
 * Builds LoginPresenter instances for Dagger. get() first constructs the presenter with the viewer
 * from its provider. It then fills in the two interactor fields through the static setters of
 * LoginPresenter_MembersInjector, so constructor injection always comes before field injection.
 */
package com.dalsaria.remotecontroller.ui.login;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  public LoginPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public LoginPresenter get() {
    // Every call to get asks all three providers again, and the factory keeps no instance of its
    // own.
    LoginPresenter instance = newInstance(viewerProvider.get());
    LoginPresenter_MembersInjector.injectLoginInteractor(instance, loginInteractorProvider.get());
    LoginPresenter_MembersInjector.injectMainInteractor(instance, mainInteractorProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    return new LoginPresenter_Factory(viewerProvider, loginInteractorProvider, mainInteractorProvider);
  }

  /**
   * The presenter this returns has loginInteractor and mainInteractor unset; get fills them in
   * right afterwards.
   */
  public static LoginPresenter newInstance(Viewer viewer) {
    return new LoginPresenter(viewer);
  }
}
