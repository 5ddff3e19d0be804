/*
 * Sets the sameControllerInteractor field of a SameControllerPresenter for Dagger. injectMembers
 * fetches an interactor from the provider on each call. SameControllerPresenter_Factory also calls
 * the static injectSameControllerInteractor right after it constructs a presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerPresenter_MembersInjector implements MembersInjector<SameControllerPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameControllerPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameControllerPresenter instance) {
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameControllerPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // A direct field write, so the field must be non-private and reachable from this package.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
