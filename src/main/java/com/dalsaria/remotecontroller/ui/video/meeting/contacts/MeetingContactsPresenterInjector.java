/*
 * Sets the presenter's package-private CallApi field; injectMembers leaves the presenter
 * untouched, so the static injectRepository, used by MeetingContactsPresenterFactory after
 * construction, is how the field gets set.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import dagger.MembersInjector;

public final class MeetingContactsPresenterInjector implements MembersInjector<MeetingContactsPresenter2> {
  @Override
  public void injectMembers(MeetingContactsPresenter2 instance) {
    // Injection is done through injectRepository.
  }

  public static void injectRepository(MeetingContactsPresenter2 instance,
      CallApi repository) {
    instance.contactRepository = repository;
  }
}
