/*
 * Builds a SameUserInfoPresenterImpl in two steps: it constructs the presenter with the viewer
 * from viewProvider, then sets its dataManager from modelProvider through
 * SameUserInfoPresenterImplMembersInjector. Each get() call creates a new presenter and asks both
 * providers again.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameUserInfoPresenterImplFactory implements dagger.internal.Factory<SameUserInfoPresenterImpl> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<RemoteUrlApi> modelProvider;

  public SameUserInfoPresenterImplFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
      javax.inject.Provider<RemoteUrlApi> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public SameUserInfoPresenterImpl get() {
    return createPresenter();
  }

  public SameUserInfoPresenterImpl createPresenter() {
    SameUserInfoPresenterImpl instance = newPresenter(viewProvider.get());
    // The model can only be injected once the instance exists, so this step follows construction.
    SameUserInfoPresenterImplMembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  /**
   * The presenter returned here still has a null dataManager.
   */
  public static SameUserInfoPresenterImpl newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SameUserInfoPresenterImpl(view);
  }
}
