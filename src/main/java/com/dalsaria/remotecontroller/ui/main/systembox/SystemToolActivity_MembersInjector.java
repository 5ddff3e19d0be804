/*
 * Gives a SystemToolActivity its presenter. injectMembers takes one SystemToolPresenter from the
 * held Provider and passes it to the static injectSystemPresenter, which writes it into the
 * activity's systemToolPresenter field.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemToolActivity_MembersInjector implements MembersInjector<SystemToolActivity> {
  private final Provider<SystemToolPresenter> systemPresenterProvider;

  public SystemToolActivity_MembersInjector(Provider<SystemToolPresenter> systemPresenterProvider) {
    this.systemPresenterProvider = systemPresenterProvider;
  }

  public static MembersInjector<SystemToolActivity> create(
      Provider<SystemToolPresenter> systemPresenterProvider) {
    return new SystemToolActivity_MembersInjector(systemPresenterProvider);
  }

  @Override
  public void injectMembers(SystemToolActivity instance) {
    // Each call takes a new value from the provider, so whether activities share a presenter
    // depends on that provider's scope.
    injectSystemPresenter(instance, systemPresenterProvider.get());
  }

  public static void injectSystemPresenter(SystemToolActivity instance,
      SystemToolPresenter systemPresenter) {
    instance.systemToolPresenter = systemPresenter;
  }
}
