/*
 * Sets the interactor field of an existing SameRankPresenter. injectMembers takes one value from
 * the provider, and the static injectSameControllerInteractor performs the write, which
 * SameRankPresenter_Factory also uses after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameRankPresenter_MembersInjector implements MembersInjector<SameRankPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameRankPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameRankPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameRankPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameRankPresenter instance) {
    // The provider is asked again on each call, so repeated injection may replace the interactor,
    // depending on the provider's scope.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameRankPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // A direct field write, so the field must stay non-private and in this package.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
