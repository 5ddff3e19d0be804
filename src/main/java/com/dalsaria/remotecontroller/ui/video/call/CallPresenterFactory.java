/*
 * Builds a LocalContactsPresenter for dependency injection. get delegates to createPresenter,
 * which first constructs the presenter around the viewer from one provider. It then sets the
 * presenter's data field from the other provider through CallPresenterInjector2. Construction
 * comes first because the field assignment needs an existing instance.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallPresenterFactory implements Factory<LocalContactsPresenter> {
  private Provider<CallApi> dataManagerProvider;
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> callModuleProvider;

  public CallPresenterFactory(Provider<CallApi> dataManagerProvider,
      Provider<com.allalor.mvparchitecture.library.viewer.Viewer> callModuleProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.callModuleProvider = callModuleProvider;
  }

  @Override
  public LocalContactsPresenter get() {
    return createPresenter();
  }

  public LocalContactsPresenter createPresenter() {
    // Each call constructs a new presenter through newPresenter and asks both providers again.
    LocalContactsPresenter presenter = newPresenter(callModuleProvider.get());
    CallPresenterInjector2.injectDataManager(presenter, dataManagerProvider.get());
    return presenter;
  }

  public static LocalContactsPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new LocalContactsPresenter(view);
  }
}
