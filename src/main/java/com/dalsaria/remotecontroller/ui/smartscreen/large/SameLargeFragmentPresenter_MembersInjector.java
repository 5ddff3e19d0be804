/*
 * Assigns the SameControllerInteractor field of a SameLargeFragmentPresenter. injectMembers draws
 * one interactor from the stored Provider per call and hands it to the static setter. The factory
 * uses that setter directly after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameLargeFragmentPresenter_MembersInjector implements MembersInjector<SameLargeFragmentPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameLargeFragmentPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameLargeFragmentPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameLargeFragmentPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameLargeFragmentPresenter instance) {
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameLargeFragmentPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // A plain field write; it replaces any interactor already set on the instance.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
