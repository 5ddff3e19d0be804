/*
 * Writes a MessageBoardPresenter into a TextMessageActivity's presenter field via injectPresenter;
 * the injectMembers override leaves the activity unchanged.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import dagger.MembersInjector;

public final class TextMessageActivityInjector implements MembersInjector<TextMessageActivity> {
  @Override
  public void injectMembers(TextMessageActivity instance) {
  }

  public static void injectPresenter(TextMessageActivity instance, MessageBoardPresenter presenter) {
    instance.presenter = presenter;
  }
}
