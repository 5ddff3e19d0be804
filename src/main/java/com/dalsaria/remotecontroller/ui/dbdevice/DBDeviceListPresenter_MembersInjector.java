/*
 * Assigns the interactor dependency into an existing DBDeviceListPresenter. injectMembers() pulls
 * a value from the stored provider, while the static injectDbDeviceListInteractor() takes the
 * value directly and is the path DBDeviceListPresenter_Factory uses right after construction.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBDeviceListPresenter_MembersInjector implements MembersInjector<DBDeviceListPresenter> {
  private final Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider;

  public DBDeviceListPresenter_MembersInjector(
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    this.dbDeviceListInteractorProvider = dbDeviceListInteractorProvider;
  }

  public static MembersInjector<DBDeviceListPresenter> create(
      Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider) {
    return new DBDeviceListPresenter_MembersInjector(dbDeviceListInteractorProvider);
  }

  @Override
  public void injectMembers(DBDeviceListPresenter instance) {
    injectDbDeviceListInteractor(instance, dbDeviceListInteractorProvider.get());
  }

  public static void injectDbDeviceListInteractor(DBDeviceListPresenter instance,
      DBDeviceListInteractor dbDeviceListInteractor) {
    // A plain field write, so the field must stay non-private and in this package; calling this
    // again replaces the earlier interactor.
    instance.dbDeviceListInteractor = dbDeviceListInteractor;
  }
}
