/*
 * Assigns MainPresenter's mainInteractor and callInteractor fields from two providers.
 * injectMembers() takes one value from each provider and passes it to the static setters.
 * MainPresenter_Factory also calls those setters directly after it constructs a presenter, so the
 * fields must be reachable from this package.
 */
package com.dalsaria.remotecontroller.ui.main;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public MainPresenter_MembersInjector(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    return new MainPresenter_MembersInjector(mainInteractorProvider, callInteractorProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectMainInteractor(instance, mainInteractorProvider.get());
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null from the provider is stored as is, and
   * a later call overwrites the earlier value.
   */
  public static void injectMainInteractor(MainPresenter instance, MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  public static void injectCallInteractor(MainPresenter instance, CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }
}
