/*
 * Builds a SameUserCenterPresenter with the viewer from viewProvider, then sets its repository
 * from modelProvider through UserInfoPresenterMembersInjector. Each get() call returns a new
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class UserInfoPresenterFactory implements dagger.internal.Factory<SameUserCenterPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<RemoteUrlApi> modelProvider;

  @Override
  public SameUserCenterPresenter get() {
    return createPresenter();
  }

  public SameUserCenterPresenter createPresenter() {
    SameUserCenterPresenter instance = newPresenter(viewProvider.get());
    UserInfoPresenterMembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  /**
   * The presenter returned here has no repository set yet.
   */
  public static SameUserCenterPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SameUserCenterPresenter(view);
  }
}
