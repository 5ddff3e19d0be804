package com.dalsaria.remotecontroller.ui.main;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

/**
 * Sets MainPresenter's two repositories for ActivityComponent: the app config API (user info,
 * agreement) and the call API (meetings, call-backs).
 */
public final class MainPresenterInjector {
  private MainPresenterInjector() {
  }

  public static void injectControlRepository(MainPresenter instance, AppConfigApi controlRepository) {
    instance.controlRepository = controlRepository;
  }

  public static void injectDeviceRepository(MainPresenter instance, CallApi deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
