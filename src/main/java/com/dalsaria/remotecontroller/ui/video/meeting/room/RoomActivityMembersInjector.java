package com.dalsaria.remotecontroller.ui.video.meeting.room;

/**
 * Writes RoomActivity.presenter directly, so that field cannot be private.
 */
public final class RoomActivityMembersInjector
        implements b.a_2<RoomActivity> {

  public static void injectPresenter(
      RoomActivity instance, RoomPresenter presenter) {
    instance.presenter = presenter;
  }
}
