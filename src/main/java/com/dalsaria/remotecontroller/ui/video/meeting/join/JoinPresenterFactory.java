/*
 * Builds JoinActivityPresenter instances for the dependency graph: get delegates to
 * createPresenter, which constructs the presenter from the provided viewer and then injects the
 * provided CallApi, so the presenter is complete before it is returned.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

@SuppressWarnings({"unchecked", "Convert2Diamond"})
public final class JoinPresenterFactory implements dagger.internal.Factory<JoinActivityPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<CallApi> serviceProvider;


  @Override
  public JoinActivityPresenter get() {
    return createPresenter();
  }

  public JoinActivityPresenter createPresenter() {
    JoinActivityPresenter result =
        newPresenter(viewProvider.get());
    // Field injection follows construction because callService is a field, not a constructor
    // argument.
    CallServiceInjector.injectCallService(result, serviceProvider.get());
    return result;
  }

  /**
   * Creates presenter instances.
   *
   * @param view view.
   */
  public static JoinActivityPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new JoinActivityPresenter(view);
  }
}
