/*
 * Sets the mine and same-controller interactor fields on an existing MinePresenter. injectMembers
 * pulls one value from each stored provider and passes it to the matching static setter.
 * MinePresenter_Factory calls these setters directly after construction.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<MineInteractor> mineInteractorProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public MinePresenter_MembersInjector(
      Provider<MineInteractor> mineInteractorProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.mineInteractorProvider = mineInteractorProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<MinePresenter> create(
      Provider<MineInteractor> mineInteractorProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new MinePresenter_MembersInjector(mineInteractorProvider, sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // The mine interactor is set first. Neither setter reads the other field, so the order does
    // not change the result.
    injectMineInteractor(instance, mineInteractorProvider.get());
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  /**
   * This is a plain field write with no null check. Calling it again overwrites the previous
   * interactor.
   */
  public static void injectMineInteractor(MinePresenter instance, MineInteractor mineInteractor) {
    instance.mineInteractor = mineInteractor;
  }

  /**
   * The field has to be visible within the package for this assignment to compile.
   */
  public static void injectSameControllerInteractor(
      MinePresenter instance, SameControllerInteractor sameControllerInteractor) {
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
