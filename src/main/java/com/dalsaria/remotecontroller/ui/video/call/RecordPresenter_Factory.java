/*
 * Builds RecordPresenter instances from four providers. The view goes to the constructor, and then
 * the call, app-config and user APIs are written into fields through
 * RecordPresenter_MembersInjector. Every get call draws fresh values and returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private Provider<CallApi> callApiProvider;

  private Provider<AppConfigApi> appConfigApiProvider;

  private Provider<UserApi> userApiProvider;

  @Override
  public RecordPresenter get() {
    return createPresenter();
  }

  public RecordPresenter createPresenter() {
    // Constructor first, fields after: the three repositories stay null until the injector calls
    // below have run.
    RecordPresenter instance = newInstance(viewProvider.get());
    RecordPresenter_MembersInjector.injectCallRepository(instance, callApiProvider.get());
    RecordPresenter_MembersInjector.injectDeviceRepository(instance, appConfigApiProvider.get());
    RecordPresenter_MembersInjector.injectUserRepository(instance, userApiProvider.get());
    return instance;
  }

  public static RecordPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
    return new RecordPresenter(baseView);
  }
}
