/*
 * Builds a new presenter on each get call from the provided view, then sets its deviceManager from
 * the second provider before returning it. Because the field is set after the constructor runs,
 * the presenter's constructor must not use deviceManager; only later calls such as start can.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;

public final class DBDevicePresenter_Factory implements dagger.internal.Factory<DBDevicePresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> contextProvider;

  private javax.inject.Provider<DeviceApi> deviceManagerProvider;

  public DBDevicePresenter_Factory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> contextProvider,
      javax.inject.Provider<DeviceApi> deviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
public DBDevicePresenter get() {
    return createPresenter();
  }

  public DBDevicePresenter createPresenter() {
    DBDevicePresenter instance = newInstance(contextProvider.get());
    DBDevicePresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    return instance;
  }

  public static DBDevicePresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer context) {
    return new DBDevicePresenter(context);
  }
}
