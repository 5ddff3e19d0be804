/*
 * Dagger factory that builds a ControllerPresenter from the current viewer and then assigns its
 * two API services through ControllerPresenterMembersInjector. Each get() constructs a new
 * presenter, since nothing is cached here. Because the services are set after the constructor
 * runs, the constructor cannot use them.
 */
package com.dalsaria.remotecontroller.ui.control;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerPresenterFactory implements Factory<ControllerPresenter> {
  private Provider<Viewer> viewProvider;

  private Provider<AppConfigApi> deviceConfigServiceProvider;

  private Provider<BoxApi> deviceCommandServiceProvider;

  public ControllerPresenterFactory(Provider<Viewer> viewProvider,
      Provider<AppConfigApi> deviceConfigServiceProvider,
      Provider<BoxApi> deviceCommandServiceProvider) {
    this.viewProvider = viewProvider;
    this.deviceConfigServiceProvider = deviceConfigServiceProvider;
    this.deviceCommandServiceProvider = deviceCommandServiceProvider;
  }

  @Override
  public ControllerPresenter get() {
    return createPresenter();
  }

  public ControllerPresenter createPresenter() {
    // Construction comes first and field injection second; calling start() or stop() between the
    // two would dereference a null service.
    ControllerPresenter presenter = newPresenter(viewProvider.get());
    ControllerPresenterMembersInjector.injectDeviceConfigService(presenter, deviceConfigServiceProvider.get());
    ControllerPresenterMembersInjector.injectDeviceCommandService(presenter, deviceCommandServiceProvider.get());
    return presenter;
  }

  public static ControllerPresenter newPresenter(Viewer view) {
    return new ControllerPresenter(view);
  }
}
