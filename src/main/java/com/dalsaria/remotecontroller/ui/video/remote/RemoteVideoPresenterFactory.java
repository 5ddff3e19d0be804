/*
 * Builds a RemoteVideoPresenter for the injection framework. It takes the view from one provider,
 * constructs the presenter, and then injects the CallApi taken from the other provider.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class RemoteVideoPresenterFactory implements dagger.internal.Factory<RemoteVideoPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
  private javax.inject.Provider<CallApi> remoteRepositoryProvider;

  public RemoteVideoPresenterFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
      javax.inject.Provider<CallApi> remoteRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public RemoteVideoPresenter get() {
    return createPresenter();
  }

  /**
   * Each call yields a new presenter, and the repository is injected right after construction, so
   * the presenter is complete before it is returned.
   */
  public RemoteVideoPresenter createPresenter() {
    RemoteVideoPresenter presenter = newInstance(viewProvider.get());
    RemoteVideoPresenterMembersInjector.injectRepository(presenter, remoteRepositoryProvider.get());
    return presenter;
  }

  public static RemoteVideoPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new RemoteVideoPresenter(view);
  }
}
