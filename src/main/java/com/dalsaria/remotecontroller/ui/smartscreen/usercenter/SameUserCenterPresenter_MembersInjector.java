/*
 * Sets the interactor field on a SameUserCenterPresenter that already exists. injectMembers pulls
 * one interactor from the stored provider on each call and passes it to the static
 * injectSameControllerInteractor. SameUserCenterPresenter_Factory also calls that static method
 * right after it constructs a presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameUserCenterPresenter_MembersInjector implements MembersInjector<SameUserCenterPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameUserCenterPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameUserCenterPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameUserCenterPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameUserCenterPresenter instance) {
    // The provider is called again on every injection, so repeated calls may hand different
    // interactors to different presenters.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameUserCenterPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // Plain field write with no check, so a null argument leaves the presenter without an
    // interactor, and any earlier value is overwritten.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
