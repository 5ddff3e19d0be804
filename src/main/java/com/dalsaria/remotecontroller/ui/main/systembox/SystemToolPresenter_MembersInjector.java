/*
 * Fills SystemToolPresenter's boxInteractor field. injectMembers takes one value from the held
 * provider per call and passes it to the static injectBoxInteractor, which the factory also calls
 * directly after constructing a presenter.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemToolPresenter_MembersInjector
    implements MembersInjector<SystemToolPresenter> {
  private final Provider<BoxInteractor> boxInteractorProvider;

  public SystemToolPresenter_MembersInjector(Provider<BoxInteractor> boxInteractorProvider) {
    this.boxInteractorProvider = boxInteractorProvider;
  }

  public static MembersInjector<SystemToolPresenter> create(
      Provider<BoxInteractor> boxInteractorProvider) {
    return new SystemToolPresenter_MembersInjector(boxInteractorProvider);
  }

  @Override
  public void injectMembers(SystemToolPresenter instance) {
    injectBoxInteractor(instance, boxInteractorProvider.get());
  }

  public static void injectBoxInteractor(
      SystemToolPresenter instance, BoxInteractor boxInteractor) {
    // Writes the package-private field directly, so this class has to stay in the presenter's
    // package to compile.
    instance.boxInteractor = boxInteractor;
  }
}
