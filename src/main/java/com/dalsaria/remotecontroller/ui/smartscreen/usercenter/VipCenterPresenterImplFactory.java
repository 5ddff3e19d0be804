/*
 * Builds a VipCenterPresenterImpl with the viewer from viewProvider, then sets its dataManager
 * from modelProvider through VipCenterPresenterImplMembersInjector. Each get() call creates a new
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class VipCenterPresenterImplFactory implements dagger.internal.Factory<VipCenterPresenterImpl> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<RemoteUrlApi> modelProvider;

  @Override
  public VipCenterPresenterImpl get() {
    return createPresenter();
  }

  public VipCenterPresenterImpl createPresenter() {
    VipCenterPresenterImpl instance = newPresenter(viewProvider.get());
    // Injection must follow construction, since it writes a field of the new instance.
    VipCenterPresenterImplMembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  public static VipCenterPresenterImpl newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new VipCenterPresenterImpl(view);
  }
}
