/*
 * Fills the @Inject SameControllerInteractor field of a SameControllerSecondFragmentPresenter,
 * either from its provider through injectMembers or from a supplied value through the static
 * helper that the factory uses.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerSecondFragmentPresenter_MembersInjector implements MembersInjector<SameControllerSecondFragmentPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerSecondFragmentPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameControllerSecondFragmentPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerSecondFragmentPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameControllerSecondFragmentPresenter instance) {
    // Looks up the provider on each call, so injecting again replaces the previous interactor.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(
      SameControllerSecondFragmentPresenter instance, SameControllerInteractor sameControllerInteractor) {
    // The field must stay package-private, because this class writes it directly from the same
    // package.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
