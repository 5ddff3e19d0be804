/*
 * Sets the interactor field on a SameControllerSecondPresenter that already exists. create wraps a
 * provider; injectMembers takes one interactor from that provider on each call and hands it to the
 * static injectSameControllerInteractor. That static method does the actual assignment, so other
 * code can reuse it without a provider.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerSecondPresenter_MembersInjector implements MembersInjector<SameControllerSecondPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerSecondPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameControllerSecondPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerSecondPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameControllerSecondPresenter instance) {
    // The provider is asked again on every call, so whether two presenters share one interactor
    // depends only on what that provider returns.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameControllerSecondPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // The field is written directly, so it must stay visible from this package, and any earlier
    // value is overwritten.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
