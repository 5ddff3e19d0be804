/*
 * Fills the mineInteractor field of an existing VipPresenter. VipPresenter_Factory calls the
 * static injectMineInteractor right after construction, and injectMembers does the same using its
 * own provider.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipPresenter_MembersInjector implements MembersInjector<VipPresenter> {
  private final Provider<MineInteractor> mineInteractorProvider;

  public VipPresenter_MembersInjector(Provider<MineInteractor> mineInteractorProvider) {
    this.mineInteractorProvider = mineInteractorProvider;
  }

  public static MembersInjector<VipPresenter> create(
      Provider<MineInteractor> mineInteractorProvider) {
    return new VipPresenter_MembersInjector(mineInteractorProvider);
  }

  @Override
  public void injectMembers(VipPresenter instance) {
    injectMineInteractor(instance, mineInteractorProvider.get());
  }

  public static void injectMineInteractor(VipPresenter instance,
      MineInteractor mineInteractor) {
    // This is a direct field write, so mineInteractor must stay visible from this package and must
    // not be made private.
    instance.mineInteractor = mineInteractor;
  }
}
