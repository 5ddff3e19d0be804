/*
 * Builds RoomPresenter for dagger in two steps. It constructs the presenter from the provided
 * view, then sets callService through RoomPresenterMembersInjector. A presenter from newInstance
 * alone has no CallApi; only createPresenter (and get) returns one with both in place.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

public final class RoomPresenterFactory
        implements dagger.internal.Factory<RoomPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<com.dalsaria.remotecontroller.provider.bll.api.CallApi> callApiProvider;

  @Override
  public RoomPresenter get() {
    return createPresenter();
  }

  public RoomPresenter createPresenter() {
    RoomPresenter instance = newInstance(viewProvider.get());
    RoomPresenterMembersInjector.injectCallService(instance, callApiProvider.get());
    return instance;
  }

  public static RoomPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
    return new RoomPresenter(baseView);
  }
}
