/*
 * Sets the interactor field on an already built SameLargeViewPagerPresenter. injectMembers takes
 * one value from the provider and passes it to the static injectSameControllerInteractor, which
 * the factory also calls right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameLargeViewPagerPresenter_MembersInjector implements MembersInjector<SameLargeViewPagerPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameLargeViewPagerPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameLargeViewPagerPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameLargeViewPagerPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameLargeViewPagerPresenter instance) {
    // The provider is queried on each call, so injecting the same presenter twice can swap its
    // interactor for another instance, depending on the provider's scope.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameLargeViewPagerPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // A direct field write, so the field must stay non-private and this class must stay in the
    // presenter's package.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
