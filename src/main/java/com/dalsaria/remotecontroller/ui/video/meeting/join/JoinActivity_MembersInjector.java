/*
 * Gives a JoinActivity its JoinPresenter: injectMembers takes one presenter from the Provider and
 * passes it to the static injectPresenter, which only assigns the field.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinActivity_MembersInjector implements MembersInjector<JoinActivity> {
  private final Provider<JoinPresenter> presenterProvider;

  public JoinActivity_MembersInjector(Provider<JoinPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JoinActivity> create(Provider<JoinPresenter> presenterProvider) {
    return new JoinActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JoinActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(JoinActivity instance, JoinPresenter presenter) {
    // Writes the field with no checks, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
