/*
 * Writes a MessageBoardPresenter into a VoiceMessageActivity's presenter field via
 * injectPresenter; the injectMembers override leaves the activity unchanged.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import dagger.MembersInjector;

public final class VoiceMessageActivityInjector implements MembersInjector<VoiceMessageActivity> {
  @Override
  public void injectMembers(VoiceMessageActivity instance) {
  }

  public static void injectPresenter(VoiceMessageActivity instance, MessageBoardPresenter presenter) {
    instance.presenter = presenter;
  }
}
