/*
 * Provides SettingPrivacyPresenter instances to the Dagger graph. Each get call builds a new
 * presenter from the viewer provider, then sets its mineInteractor through the members injector.
 * Each provider is queried once per call.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPrivacyPresenter_Factory implements Factory<SettingPrivacyPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  public SettingPrivacyPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  @Override
  public SettingPrivacyPresenter get() {
    // Constructor injection comes first and field injection follows, so mineInteractor is still
    // null inside the presenter's constructor.
    SettingPrivacyPresenter instance = newInstance(viewerProvider.get());
    SettingPrivacyPresenter_MembersInjector.injectMineInteractor(
        instance, mineInteractorProvider.get());
    return instance;
  }

  public static SettingPrivacyPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    return new SettingPrivacyPresenter_Factory(viewerProvider, mineInteractorProvider);
  }

  /**
   * newInstance skips field injection, so a caller using it directly must set mineInteractor
   * itself.
   */
  public static SettingPrivacyPresenter newInstance(Viewer viewer) {
    return new SettingPrivacyPresenter(viewer);
  }
}
