/*
 * Fills the presenter's injected messageInteractor field from a provider;
 * MessageBoardPresenter_Factory applies this step after construction.
 */
package com.dalsaria.remotecontroller.ui.message;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBoardPresenter_MembersInjector
    implements MembersInjector<MessageBoardPresenter> {
  private final Provider<MessageInteractor> messageInteractorProvider;

  public MessageBoardPresenter_MembersInjector(
      Provider<MessageInteractor> messageInteractorProvider) {
    assert messageInteractorProvider != null;
    this.messageInteractorProvider = messageInteractorProvider;
  }

  public static MembersInjector<MessageBoardPresenter> create(
      Provider<MessageInteractor> messageInteractorProvider) {
    return new MessageBoardPresenter_MembersInjector(messageInteractorProvider);
  }

  @Override
  public void injectMembers(MessageBoardPresenter instance) {
    if (instance == null) {
      // A null instance is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on each injection, so whether presenters share one interactor
    // depends on that provider.
    instance.messageInteractor = messageInteractorProvider.get();
  }

  public static void injectMessageInteractor(
      MessageBoardPresenter instance, Provider<MessageInteractor> messageInteractorProvider) {
    // Performs the same assignment for a single instance and a supplied provider, but without the
    // null check.
    instance.messageInteractor = messageInteractorProvider.get();
  }
}
