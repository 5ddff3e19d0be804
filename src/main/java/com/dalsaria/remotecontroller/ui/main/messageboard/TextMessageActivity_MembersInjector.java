/*
 * Sets the sendMessagePresenter field on a TextMessageActivity that already exists. injectMembers
 * takes a presenter from the provider on each call, and the static injectSendMessagePresenter
 * assigns the field directly, so that field must be in this package and not private.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextMessageActivity_MembersInjector implements MembersInjector<TextMessageActivity> {
  private final Provider<SendMessagePresenter> sendMessagePresenterProvider;

  public TextMessageActivity_MembersInjector(
      Provider<SendMessagePresenter> sendMessagePresenterProvider) {
    this.sendMessagePresenterProvider = sendMessagePresenterProvider;
  }

  public static MembersInjector<TextMessageActivity> create(
      Provider<SendMessagePresenter> sendMessagePresenterProvider) {
    return new TextMessageActivity_MembersInjector(sendMessagePresenterProvider);
  }

  @Override
  public void injectMembers(TextMessageActivity instance) {
    injectSendMessagePresenter(instance, sendMessagePresenterProvider.get());
  }

  public static void injectSendMessagePresenter(TextMessageActivity instance,
      SendMessagePresenter sendMessagePresenter) {
    instance.sendMessagePresenter = sendMessagePresenter;
  }
}
