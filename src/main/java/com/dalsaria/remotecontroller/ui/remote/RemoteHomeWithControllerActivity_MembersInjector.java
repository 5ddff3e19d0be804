/*
 * Sets the presenter field of an existing RemoteHomeWithControllerActivity. injectMembers takes a
 * fresh value from the provider each time it is called. The static injectPresenter accepts a
 * presenter the caller already has.
 */
package com.dalsaria.remotecontroller.ui.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteHomeWithControllerActivity_MembersInjector implements MembersInjector<RemoteHomeWithControllerActivity> {
  private final Provider<RemoteHomePresenter> presenterProvider;

  public RemoteHomeWithControllerActivity_MembersInjector(Provider<RemoteHomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemoteHomeWithControllerActivity> create(
      Provider<RemoteHomePresenter> presenterProvider) {
    return new RemoteHomeWithControllerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemoteHomeWithControllerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RemoteHomeWithControllerActivity instance, RemoteHomePresenter presenter) {
    // Depends on the activity's presenter field staying non-private within this package.
    instance.presenter = presenter;
  }
}
