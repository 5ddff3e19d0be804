/*
 * Gives a RoomActivity its RoomPresenter: injectMembers takes one presenter from the Provider and
 * passes it to the static injectPresenter, which writes the activity's presenter field.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomActivity_MembersInjector implements MembersInjector<RoomActivity> {
  private final Provider<RoomPresenter> presenterProvider;

  public RoomActivity_MembersInjector(Provider<RoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoomActivity> create(Provider<RoomPresenter> presenterProvider) {
    return new RoomActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoomActivity instance) {
    // Calls get again on each injection, so the Provider's binding decides whether instances are
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RoomActivity instance, RoomPresenter presenter) {
    instance.presenter = presenter;
  }
}
