/*
 * Assigns the SameControllerInteractor field of a SameGymPresenter. injectMembers takes one
 * interactor from the stored Provider per call and passes it to the static setter. The factory
 * calls that setter directly right after constructing the presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameGymPresenter_MembersInjector implements MembersInjector<SameGymPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameGymPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameGymPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameGymPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameGymPresenter instance) {
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(SameGymPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // Writes the package-visible field directly, which is why this class shares the presenter's
    // package.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
