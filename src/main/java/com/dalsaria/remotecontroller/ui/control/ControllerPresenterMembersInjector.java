/*
 * Static setters that put the app-config and box API services into ControllerPresenter's
 * package-visible fields; ControllerPresenterFactory calls both right after constructing the
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.control;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

import dagger.MembersInjector;

public final class ControllerPresenterMembersInjector {
  public static void injectDeviceConfigService(ControllerPresenter instance, AppConfigApi deviceConfigService) {
    instance.deviceConfigService = deviceConfigService;
  }

  public static void injectDeviceCommandService(ControllerPresenter instance, BoxApi deviceCommandService) {
    instance.deviceCommandService = deviceCommandService;
  }
}
