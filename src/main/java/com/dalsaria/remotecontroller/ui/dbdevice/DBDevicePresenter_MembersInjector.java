/*
 * Sets the package-private deviceManager field on a presenter that has already been constructed.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;

public final class DBDevicePresenter_MembersInjector {

  public static void injectDeviceManager(DBDevicePresenter instance, DeviceApi deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
