/*
 * Creates DBDeviceListPresenter objects: get() builds a new presenter from the current Viewer,
 * then assigns its interactor field through DBDeviceListPresenter_MembersInjector. Both providers
 * are queried on every get() call, and create() only wires the two providers into a new factory.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBDeviceListPresenter_Factory implements Factory<DBDeviceListPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider;

  public DBDeviceListPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.dbDeviceListInteractorProvider = dbDeviceListInteractorProvider;
  }

  @Override
  public DBDeviceListPresenter get() {
    // Construction comes first because the interactor is a field, not a constructor argument;
    // until the next line runs, dbDeviceListInteractor is still null.
    DBDeviceListPresenter instance = newInstance(viewerProvider.get());
    DBDeviceListPresenter_MembersInjector.injectDbDeviceListInteractor(instance, dbDeviceListInteractorProvider.get());
    return instance;
  }

  public static DBDeviceListPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    return new DBDeviceListPresenter_Factory(viewerProvider, dbDeviceListInteractorProvider);
  }

  public static DBDeviceListPresenter newInstance(Viewer viewer) {
    return new DBDeviceListPresenter(viewer);
  }
}
