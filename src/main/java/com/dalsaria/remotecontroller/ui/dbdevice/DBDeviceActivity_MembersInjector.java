/*
 * Sets DBDeviceActivity's package-private presenter field from a Provider. injectMembers rejects a
 * null activity with NullPointerException, then assigns the result of presenterProvider.get().
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBDeviceActivity_MembersInjector implements MembersInjector<DBDeviceActivity> {
  private final Provider<DBDevicePresenter> presenterProvider;

  public DBDeviceActivity_MembersInjector(Provider<DBDevicePresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DBDeviceActivity> create(
      Provider<DBDevicePresenter> presenterProvider) {
    return new DBDeviceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DBDeviceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on instance.
   */
  public static void injectPresenter(
      DBDeviceActivity instance, Provider<DBDevicePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
