/*
 * Dagger members injector for ControllerActivity. injectMembers takes one presenter from the
 * provider it was built with and passes it to the static injectPresenter, which writes it into the
 * activity's presenter field.
 */
package com.dalsaria.remotecontroller.ui.control;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControllerActivity_MembersInjector implements MembersInjector<ControllerActivity> {
  private final Provider<ControllerPresenter> presenterProvider;

  public ControllerActivity_MembersInjector(Provider<ControllerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControllerActivity> create(
      Provider<ControllerPresenter> presenterProvider) {
    return new ControllerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ControllerActivity instance) {
    // Each call asks the provider again, so whether activities share one presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ControllerActivity instance, ControllerPresenter presenter) {
    instance.presenter = presenter;
  }
}
