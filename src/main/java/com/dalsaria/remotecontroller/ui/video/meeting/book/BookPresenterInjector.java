/*
 * Supplies BookPresenter's CallApi by assigning its package-visible meetingService field after
 * construction.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class BookPresenterInjector implements com.allalor.mvp.core.injector.MembersInjector<BookPresenter> {

    public static void injectMeetingService(BookPresenter instance, CallApi MeetingService) {
        instance.meetingService = MeetingService;
    }
}
