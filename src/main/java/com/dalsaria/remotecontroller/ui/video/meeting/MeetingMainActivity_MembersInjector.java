/*
 * Fills the presenter field of a MeetingMainActivity with the object its Provider returns; each
 * injectMembers call asks the provider once.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingMainActivity_MembersInjector implements MembersInjector<MeetingMainActivity> {
  private final Provider<MeetingPresenter> presenterProvider;

  public MeetingMainActivity_MembersInjector(Provider<MeetingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeetingMainActivity> create(
      Provider<MeetingPresenter> presenterProvider) {
    return new MeetingMainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeetingMainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MeetingMainActivity instance, MeetingPresenter presenter) {
    // Direct assignment requires the activity's presenter field to be visible in this package, not
    // private.
    instance.presenter = presenter;
  }
}
