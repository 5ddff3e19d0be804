/*
 * Sets the send-message presenter on a voice message activity. A Dagger provider supplies the
 * presenter: injectMembers asks it for a value and passes that value to the static setter. Callers
 * that already hold a presenter can call the setter directly.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceMessageActivity_MembersInjector implements MembersInjector<VoiceMessageActivity> {
  private final Provider<SendMessagePresenter> sendMessagePresenterProvider;

  public VoiceMessageActivity_MembersInjector(
      Provider<SendMessagePresenter> sendMessagePresenterProvider) {
    this.sendMessagePresenterProvider = sendMessagePresenterProvider;
  }

  public static MembersInjector<VoiceMessageActivity> create(
      Provider<SendMessagePresenter> sendMessagePresenterProvider) {
    return new VoiceMessageActivity_MembersInjector(sendMessagePresenterProvider);
  }

  @Override
  public void injectMembers(VoiceMessageActivity instance) {
    // The provider is asked again on every injection, so the provider's own scoping decides
    // whether activities share one presenter.
    injectSendMessagePresenter(instance, sendMessagePresenterProvider.get());
  }

  public static void injectSendMessagePresenter(VoiceMessageActivity instance,
      SendMessagePresenter sendMessagePresenter) {
    // The field must not be private for this assignment to compile. Nothing is checked, so a null
    // presenter is stored as it is.
    instance.sendMessagePresenter = sendMessagePresenter;
  }
}
