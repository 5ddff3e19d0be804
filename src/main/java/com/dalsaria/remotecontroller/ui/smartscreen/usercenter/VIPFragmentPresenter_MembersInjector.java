/*
 * Sets the sameControllerInteractor field of a VIPFragmentPresenter from a Dagger Provider.
 * injectMembers takes one interactor per call and passes it to the static setter.
 * VIPFragmentPresenter_Factory.get() calls that setter directly right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPFragmentPresenter_MembersInjector implements MembersInjector<VIPFragmentPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public VIPFragmentPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<VIPFragmentPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new VIPFragmentPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(VIPFragmentPresenter instance) {
    // Fetches from the provider on each injection, so interactor sharing between presenters
    // depends only on the provider's scoping.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(VIPFragmentPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
