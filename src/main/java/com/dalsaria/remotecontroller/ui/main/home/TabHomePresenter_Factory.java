/*
 * Builds TabHomePresenter objects for Dagger in two stages. The viewer goes to the constructor,
 * and the main, call and device-list interactors are then written into the new object's fields
 * through TabHomePresenter_MembersInjector's static setters. Each get call asks all four providers
 * once, so whether presenters share objects depends on the providers passed in. The static create
 * and newInstance methods let other code build the factory, or a bare presenter without field
 * injection.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabHomePresenter_Factory implements Factory<TabHomePresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider;

  public TabHomePresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
    this.dbDeviceListInteractorProvider = dbDeviceListInteractorProvider;
  }

  @Override
  public TabHomePresenter get() {
    // The constructor receives only the viewer, and the interactor fields stay unset until the
    // next three lines run, so the presenter must not be used before they finish.
    TabHomePresenter instance = newInstance(viewerProvider.get());
    TabHomePresenter_MembersInjector.injectMainInteractor(instance, mainInteractorProvider.get());
    TabHomePresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    TabHomePresenter_MembersInjector.injectDbDeviceListInteractor(
        instance, dbDeviceListInteractorProvider.get());
    return instance;
  }

  public static TabHomePresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    return new TabHomePresenter_Factory(
        viewerProvider,
        mainInteractorProvider,
        callInteractorProvider,
        dbDeviceListInteractorProvider);
  }

  /**
   * Builds a presenter with only its viewer, leaving its interactor fields for the caller to set.
   */
  public static TabHomePresenter newInstance(Viewer viewer) {
    return new TabHomePresenter(viewer);
  }
}
