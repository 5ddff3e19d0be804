/*
 * Assigns a MeetingContactsPresenter2 to the activity's presenter field through the static
 * injectPresenter. The MembersInjector method leaves the activity untouched, so callers must use
 * the static method.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import dagger.MembersInjector;

public final class MeetingContactsActivityInjector implements MembersInjector<MeetingLocalContactsWithControllerActivity> {

    @Override
    public void injectMembers(MeetingLocalContactsWithControllerActivity meetingLocalContactsActivity) {
        // Injection is done through injectPresenter.
    }

    public static void injectPresenter(MeetingLocalContactsWithControllerActivity meetingLocalContactsActivity, MeetingContactsPresenter2 meetingContactsPresenter) {

        // A plain field assignment, so calling it again replaces whatever presenter the activity
        // held.
        meetingLocalContactsActivity.presenter = meetingContactsPresenter;
    }
}
