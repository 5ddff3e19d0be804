/*
 * Supplies VipPresenter instances to Dagger: each get() builds a presenter from the current viewer
 * and then sets its mineInteractor field through VipPresenter_MembersInjector.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipPresenter_Factory implements Factory<VipPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  public VipPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  @Override
  public VipPresenter get() {
    // The constructor takes only the viewer, so mineInteractor is still unset right after
    // newInstance returns.
    VipPresenter instance = newInstance(viewerProvider.get());
    // Both providers are queried on every get(), so each call yields a new presenter paired with
    // whatever interactor the provider returns at that time.
    VipPresenter_MembersInjector.injectMineInteractor(instance, mineInteractorProvider.get());
    return instance;
  }

  public static VipPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<MineInteractor> mineInteractorProvider) {
    return new VipPresenter_Factory(viewerProvider, mineInteractorProvider);
  }

  public static VipPresenter newInstance(Viewer viewer) {
    return new VipPresenter(viewer);
  }
}
