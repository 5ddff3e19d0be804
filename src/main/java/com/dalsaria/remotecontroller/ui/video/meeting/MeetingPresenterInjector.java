/*
 * Assigns a MeetingPresenterImpl to an existing MeetingMainActivity's presenter field.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import dagger.MembersInjector;

public final class MeetingPresenterInjector {
  public static void injectPresenter(MeetingMainActivity instance, MeetingPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
