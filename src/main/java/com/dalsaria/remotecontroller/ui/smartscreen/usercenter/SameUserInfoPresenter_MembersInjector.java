/*
 * Sets the sameControllerInteractor field of a SameUserInfoPresenter from a Dagger Provider.
 * injectMembers pulls one interactor from the provider on each call and passes it to the static
 * setter. Other code can call that setter directly with an interactor it already holds. The setter
 * writes the field itself, so the field must stay visible within this package.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameUserInfoPresenter_MembersInjector implements MembersInjector<SameUserInfoPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameUserInfoPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameUserInfoPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameUserInfoPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameUserInfoPresenter instance) {
    // Calls get() on every injection, so whether presenters share one interactor depends only on
    // how the provider is scoped.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameUserInfoPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
