/*
 * Static setters that write the call, app-config and user API instances into RecordPresenter's
 * package-visible fields; RecordPresenter_Factory calls all three right after constructing a
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

public final class RecordPresenter_MembersInjector {
  public static void injectCallRepository(RecordPresenter instance, CallApi callRepository) {
    instance.callRepository = callRepository;
  }

  public static void injectDeviceRepository(RecordPresenter instance,
      AppConfigApi deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectUserRepository(RecordPresenter instance, UserApi userRepository) {
    instance.userRepository = userRepository;
  }
}
