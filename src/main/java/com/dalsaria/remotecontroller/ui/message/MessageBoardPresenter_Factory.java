/*
 * Builds a MessageBoardPresenter in two steps: it constructs the presenter with the Viewer from
 * viewerProvider, then hands it to the members injector to fill its injected fields.
 */
package com.dalsaria.remotecontroller.ui.message;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageBoardPresenter_Factory implements Factory<MessageBoardPresenter> {
  private final MembersInjector<MessageBoardPresenter> messageBoardPresenterMembersInjector;
  private final Provider<Viewer> viewerProvider;

  public MessageBoardPresenter_Factory(
      MembersInjector<MessageBoardPresenter> messageBoardPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    assert messageBoardPresenterMembersInjector != null;
    this.messageBoardPresenterMembersInjector = messageBoardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public MessageBoardPresenter get() {
    // Each call yields a new presenter, and its messageInteractor is set only after the
    // constructor has returned.
    return MembersInjectors.injectMembers(
        messageBoardPresenterMembersInjector, new MessageBoardPresenter(viewerProvider.get()));
  }

  public static Factory<MessageBoardPresenter> create(
      MembersInjector<MessageBoardPresenter> messageBoardPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    // Equivalent to calling the constructor, returned as the Factory interface.
    return new MessageBoardPresenter_Factory(messageBoardPresenterMembersInjector, viewerProvider);
  }
}
