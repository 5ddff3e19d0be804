/*
 * Sets a RemoteVideoActivity's presenter field directly, so the activity gets its presenter
 * without building one itself.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

public final class RemoteVideoActivityInjector implements com.allalor.mvp.core.injector.MembersInjector<RemoteVideoActivity> {

  public static void injectPresenter(RemoteVideoActivity instance, RemoteVideoPresenter presenter) {
    instance.presenter = presenter;
  }
}
