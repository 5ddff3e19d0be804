/*
 * Builds a new MessageBoardPresenter on each get(). The view from viewProvider goes to the
 * constructor, and the use case from messageUseCaseProvider is then written in through
 * MessageBoardPresenterInjector.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory required for presenter injection with constructor arguments
 */
public final class MessageBoardPresenterFactory implements Factory<MessageBoardPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private Provider<MessageBoardApi> messageUseCaseProvider;

    @Override
    public MessageBoardPresenter get() {
        return createPresenter();
    }

    public MessageBoardPresenter createPresenter() {

        // Between these two steps the presenter's messageUseCase is still null, and send depends
        // on it being set.
        MessageBoardPresenter presenter = newInstance(
                viewProvider.get()
        );

        MessageBoardPresenterInjector.injectMessageUseCase(presenter, messageUseCaseProvider.get());

        return presenter;
    }

    public static MessageBoardPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new MessageBoardPresenter(view);
    }
}
