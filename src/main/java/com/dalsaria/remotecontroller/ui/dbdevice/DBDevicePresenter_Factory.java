package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;

public final class DBDevicePresenter_Factory implements b.a.b_2<DBDevicePresenter> {
  private javax.a.a_2<com.allalor.a.a.c.a_2> contextProvider;

  private javax.a.a_2<DeviceApi> deviceManagerProvider;

  @Override
public Object get() {
    return createPresenter();
  }

  public DBDevicePresenter createPresenter() {
    DBDevicePresenter instance = newInstance(contextProvider.get());
    DBDevicePresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    return instance;
  }

  public static DBDevicePresenter newInstance(com.allalor.a.a.c.a_2 context) {
    return new DBDevicePresenter(context);
  }
}
