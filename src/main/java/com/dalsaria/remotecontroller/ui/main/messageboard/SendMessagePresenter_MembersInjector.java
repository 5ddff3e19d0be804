/*
 * Fills the injected field of an existing SendMessagePresenter. injectMembers pulls a
 * MessageInteractor from the provider on each call and writes it through the static
 * injectMessageInteractor. That method assigns the package-visible field directly and is also used
 * by the presenter factory right after construction.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessagePresenter_MembersInjector implements MembersInjector<SendMessagePresenter> {
  private final Provider<MessageInteractor> messageInteractorProvider;

  public SendMessagePresenter_MembersInjector(
      Provider<MessageInteractor> messageInteractorProvider) {
    this.messageInteractorProvider = messageInteractorProvider;
  }

  public static MembersInjector<SendMessagePresenter> create(
      Provider<MessageInteractor> messageInteractorProvider) {
    return new SendMessagePresenter_MembersInjector(messageInteractorProvider);
  }

  @Override
  public void injectMembers(SendMessagePresenter instance) {
    injectMessageInteractor(instance, messageInteractorProvider.get());
  }

  public static void injectMessageInteractor(SendMessagePresenter instance,
      MessageInteractor messageInteractor) {
    instance.messageInteractor = messageInteractor;
  }
}
