/*
 * Writes a presenter directly into the activity's presenter field, so that field has to stay
 * accessible from this package.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

public final class PhotoAndVideoMessageActivity_MembersInjector
        implements com.allalor.mvp.core.injector.MembersInjector<PhotoAndVideoMessageActivity> {
    public static void injectPresenter(PhotoAndVideoMessageActivity instance, MessageBoardPresenter presenter) {
        instance.presenter = presenter;
    }
}
