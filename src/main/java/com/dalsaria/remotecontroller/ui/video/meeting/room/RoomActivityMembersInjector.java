/*
 * Assigns a RoomPresenter to a RoomActivity's presenter field, replacing any value already set
 * there.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

public final class RoomActivityMembersInjector
        implements com.allalor.mvp.core.injector.MembersInjector<RoomActivity> {

  public static void injectPresenter(
      RoomActivity instance, RoomPresenter presenter) {
    instance.presenter = presenter;
  }
}
