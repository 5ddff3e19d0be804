/*
 * Sets MessageBoardPresenter's package-private use-case field through the static
 * injectMessageUseCase, which the factory calls right after construction; injectMembers changes
 * nothing.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;

import dagger.MembersInjector;

/**
 * Utility class that injects members into the presenter.
 */
public final class MessageBoardPresenterInjector implements MembersInjector<MessageBoardPresenter> {
    @Override
    public void injectMembers(MessageBoardPresenter presenter) {
    }

    public static void injectMessageUseCase(MessageBoardPresenter instance, MessageBoardApi messageUseCase) {
        instance.messageUseCase = messageUseCase;
    }
}
