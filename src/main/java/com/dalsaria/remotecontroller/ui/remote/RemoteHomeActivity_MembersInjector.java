/*
 * Sets the presenter field of a RemoteHomeActivity from a Provider. create builds the injector,
 * and injectMembers fills an existing activity after rejecting a null one. The static
 * injectPresenter performs the same assignment when the caller holds only the provider.
 */
package com.dalsaria.remotecontroller.ui.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteHomeActivity_MembersInjector
    implements MembersInjector<RemoteHomeActivity> {
  private final Provider<RemoteHomePresenter> presenterProvider;

  public RemoteHomeActivity_MembersInjector(Provider<RemoteHomePresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemoteHomeActivity> create(
      Provider<RemoteHomePresenter> presenterProvider) {
    return new RemoteHomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(RemoteHomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether activities share one presenter depends
    // on how the provider was bound.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RemoteHomeActivity instance, Provider<RemoteHomePresenter> presenterProvider) {
    // This path has no null check, so a null instance fails on the assignment with a
    // NullPointerException.
    instance.presenter = presenterProvider.get();
  }
}
