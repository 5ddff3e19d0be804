/*
 * Dagger factory that builds a UserSettingPresenter from a viewer provider, then fills its
 * interactor field through the members injector. create() wraps both providers, while
 * newInstance() only constructs the presenter and leaves the interactor unset.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingPresenter_Factory implements Factory<UserSettingPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  public UserSettingPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  @Override
  public UserSettingPresenter get() {
    // Construction comes first and field injection second, so mineInteractor is still null inside
    // the presenter constructor and is set only before get() returns.
    UserSettingPresenter instance = newInstance(viewerProvider.get());
    UserSettingPresenter_MembersInjector.injectMineInteractor(instance, mineInteractorProvider.get());
    return instance;
  }

  public static UserSettingPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    return new UserSettingPresenter_Factory(viewerProvider, mineInteractorProvider);
  }

  public static UserSettingPresenter newInstance(Viewer viewer) {
    return new UserSettingPresenter(viewer);
  }
}
