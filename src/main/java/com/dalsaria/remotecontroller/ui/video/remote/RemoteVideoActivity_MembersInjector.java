/*
 * Gives an existing RemoteVideoActivity its RemoteVideoPresenter by writing the
 * remoteHomePresenter field after the activity is built. The constructor and create only keep the
 * provider; injectMembers fetches one presenter and passes it to the static helper.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteVideoActivity_MembersInjector implements MembersInjector<RemoteVideoActivity> {
  private final Provider<RemoteVideoPresenter> remoteHomePresenterProvider;

  public RemoteVideoActivity_MembersInjector(Provider<RemoteVideoPresenter> remoteHomePresenterProvider) {
    this.remoteHomePresenterProvider = remoteHomePresenterProvider;
  }

  public static MembersInjector<RemoteVideoActivity> create(
      Provider<RemoteVideoPresenter> remoteHomePresenterProvider) {
    return new RemoteVideoActivity_MembersInjector(remoteHomePresenterProvider);
  }

  @Override
  public void injectMembers(RemoteVideoActivity instance) {
    // The provider is asked again on each call, so whether activities share a presenter depends on
    // that provider, not on this class.
    injectRemoteHomePresenter(instance, remoteHomePresenterProvider.get());
  }

  public static void injectRemoteHomePresenter(RemoteVideoActivity instance,
      RemoteVideoPresenter remoteHomePresenter) {
    instance.remoteHomePresenter = remoteHomePresenter;
  }
}
