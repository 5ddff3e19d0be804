/*
 * Fills the presenter field of a SameGymActivity. The stored Provider is asked for a
 * SameGymPresenter on each injectMembers call, and the result goes through the static
 * injectPresenter, which other setup code can call with a presenter it already has.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameGymActivity_MembersInjector implements MembersInjector<SameGymActivity> {
  private final Provider<SameGymPresenter> presenterProvider;

  public SameGymActivity_MembersInjector(
      Provider<SameGymPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SameGymActivity> create(
      Provider<SameGymPresenter> presenterProvider) {
    return new SameGymActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SameGymActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SameGymActivity instance,
      SameGymPresenter presenter) {
    instance.presenter = presenter;
  }
}
