/*
 * Fills the activity's presenter field from a Provider of MeetingContactsPresenter; injectMembers
 * fetches a value from the provider on each call and hands it to injectPresenter.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingContactsWithControllerActivity_MembersInjector
        implements MembersInjector<MeetingContactsWithControllerActivity> {

    @Override
    public void injectMembers(MeetingContactsWithControllerActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the field directly, so it must run before the activity uses its presenter.
     */
    public static void injectPresenter(
            MeetingContactsWithControllerActivity instance, MeetingContactsPresenter presenter) {
        instance.presenter = presenter;
    }

    private Provider<MeetingContactsPresenter> presenterProvider;

    public MeetingContactsWithControllerActivity_MembersInjector(
            Provider<MeetingContactsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }
}
