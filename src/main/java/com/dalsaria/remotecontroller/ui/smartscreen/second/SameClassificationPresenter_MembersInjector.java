/*
 * Sets the @Inject SameControllerInteractor field on an existing SameClassificationPresenter,
 * either through injectMembers with its provider or through the static helper that the factory
 * calls directly.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameClassificationPresenter_MembersInjector implements MembersInjector<SameClassificationPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameClassificationPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameClassificationPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameClassificationPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameClassificationPresenter instance) {
    // Asks the provider on every call, so a repeated injection replaces the earlier interactor.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(
      SameClassificationPresenter instance, SameControllerInteractor sameControllerInteractor) {
    // This direct assignment works only because the field is package-private and in the same
    // package; making it private would break it.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
