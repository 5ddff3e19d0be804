/*
 * Sets the callPresenter field of a MeetingLocalContactsWithControllerActivity from a Provider,
 * either through the MembersInjector interface or through the static helper, which other code can
 * call directly with a presenter it already has.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingLocalContactsWithControllerActivity_MembersInjector implements MembersInjector<MeetingLocalContactsWithControllerActivity> {
  private final Provider<MeetingLocalCallPresenter> callPresenterProvider;

  public MeetingLocalContactsWithControllerActivity_MembersInjector(Provider<MeetingLocalCallPresenter> callPresenterProvider) {
    this.callPresenterProvider = callPresenterProvider;
  }

  public static MembersInjector<MeetingLocalContactsWithControllerActivity> create(Provider<MeetingLocalCallPresenter> callPresenterProvider) {
    return new MeetingLocalContactsWithControllerActivity_MembersInjector(callPresenterProvider);
  }

  @Override
  public void injectMembers(MeetingLocalContactsWithControllerActivity instance) {
    // Calls get on the provider at each injection, so whether activities share one presenter or
    // get separate ones depends on how that Provider is bound.
    injectCallPresenter(instance, callPresenterProvider.get());
  }

  public static void injectCallPresenter(MeetingLocalContactsWithControllerActivity instance,
      MeetingLocalCallPresenter callPresenter) {
    instance.callPresenter = callPresenter;
  }
}
