/*
 * Fills the three interactor fields of an existing TabHomePresenter from providers held since
 * construction. injectMembers calls the three static setters in a fixed order (main, then call,
 * then device list) and takes one value from each provider per call. TabHomePresenter_Factory
 * reuses the same static setters after it constructs a presenter, so both paths write the same
 * fields.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomePresenter_MembersInjector implements MembersInjector<TabHomePresenter> {
  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider;

  public TabHomePresenter_MembersInjector(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
    this.dbDeviceListInteractorProvider = dbDeviceListInteractorProvider;
  }

  public static MembersInjector<TabHomePresenter> create(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    return new TabHomePresenter_MembersInjector(
        mainInteractorProvider, callInteractorProvider, dbDeviceListInteractorProvider);
  }

  @Override
  public void injectMembers(TabHomePresenter instance) {
    // Each setter overwrites its field, so calling injectMembers twice replaces the interactors
    // with new values from the providers.
    injectMainInteractor(instance, mainInteractorProvider.get());
    injectCallInteractor(instance, callInteractorProvider.get());
    injectDbDeviceListInteractor(instance, dbDeviceListInteractorProvider.get());
  }

  /**
   * Assigns directly to the field, which must therefore be accessible from this package, as must
   * the fields used by the two setters below.
   */
  public static void injectMainInteractor(TabHomePresenter instance, MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  public static void injectCallInteractor(TabHomePresenter instance, CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }

  public static void injectDbDeviceListInteractor(
      TabHomePresenter instance, DBDeviceListInteractor dbDeviceListInteractor) {
    instance.dbDeviceListInteractor = dbDeviceListInteractor;
  }
}
