/*
 * Dagger members injector for MessageBoardActivity: it holds a Provider of MessageBoardPresenter
 * and, on injectMembers, writes the result of get() into the activity's package-private
 * messageBoardPresenter field.
 */
package com.dalsaria.remotecontroller.ui.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBoardActivity_MembersInjector implements MembersInjector<MessageBoardActivity> {
  private final Provider<MessageBoardPresenter> messageBoardPresenterProvider;

  public MessageBoardActivity_MembersInjector(Provider<MessageBoardPresenter> messageBoardPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert messageBoardPresenterProvider != null;
    this.messageBoardPresenterProvider = messageBoardPresenterProvider;
  }

  public static MembersInjector<MessageBoardActivity> create(Provider<MessageBoardPresenter> messageBoardPresenterProvider) {
    return new MessageBoardActivity_MembersInjector(messageBoardPresenterProvider);
  }

  @Override
  public final void injectMembers(MessageBoardActivity instance) {
    // A null instance fails fast with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageBoardPresenter = messageBoardPresenterProvider.get();
  }

  public static void injectMessageBoardPresenter(MessageBoardActivity instance, Provider<MessageBoardPresenter> messageBoardPresenterProvider) {
    instance.messageBoardPresenter = messageBoardPresenterProvider.get();
  }
}
