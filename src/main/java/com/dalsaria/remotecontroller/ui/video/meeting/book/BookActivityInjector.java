/*
 * Gives BookActivity its BookPresenter by assigning the package-visible presenter field.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

public final class BookActivityInjector implements com.allalor.mvp.core.injector.MembersInjector<BookActivity> {

    public static void injectPresenter(BookActivity instance, BookPresenter presenter) {
        instance.presenter = presenter;
    }
}
