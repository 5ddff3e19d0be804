/*
 * Sets AppPresenter's boxInteractor field from a provider. injectMembers() fetches one value per
 * call, and AppPresenter_Factory calls the static setter directly after construction.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPresenter_MembersInjector implements MembersInjector<AppPresenter> {
  private final Provider<BoxInteractor> boxInteractorProvider;

  public AppPresenter_MembersInjector(Provider<BoxInteractor> boxInteractorProvider) {
    this.boxInteractorProvider = boxInteractorProvider;
  }

  public static MembersInjector<AppPresenter> create(
      Provider<BoxInteractor> boxInteractorProvider) {
    return new AppPresenter_MembersInjector(boxInteractorProvider);
  }

  @Override
  public void injectMembers(AppPresenter instance) {
    injectBoxInteractor(instance, boxInteractorProvider.get());
  }

  /**
   * Writes the package-visible field directly; a null from the provider is stored as is.
   */
  public static void injectBoxInteractor(AppPresenter instance, BoxInteractor boxInteractor) {
    instance.boxInteractor = boxInteractor;
  }
}
