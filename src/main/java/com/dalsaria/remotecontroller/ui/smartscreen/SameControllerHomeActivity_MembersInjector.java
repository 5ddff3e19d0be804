/*
 * Sets a SameControllerHomeActivity's sameControllerPresenter field to a
 * SameControllerHomePresenter for Dagger. The provider field is named
 * sameControllerPresenterProvider although it yields SameControllerHomePresenter. injectMembers
 * fetches one presenter per call and passes it to the static injector.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerHomeActivity_MembersInjector implements MembersInjector<SameControllerHomeActivity> {
  private final Provider<SameControllerHomePresenter> sameControllerPresenterProvider;

  public SameControllerHomeActivity_MembersInjector(
      Provider<SameControllerHomePresenter> sameControllerPresenterProvider) {
    this.sameControllerPresenterProvider = sameControllerPresenterProvider;
  }

  public static MembersInjector<SameControllerHomeActivity> create(
      Provider<SameControllerHomePresenter> sameControllerPresenterProvider) {
    return new SameControllerHomeActivity_MembersInjector(sameControllerPresenterProvider);
  }

  @Override
  public void injectMembers(SameControllerHomeActivity instance) {
    // Each call invokes the provider's get again; whether that returns a new presenter or a shared
    // one depends on the provider.
    injectSameControllerPresenter(instance, sameControllerPresenterProvider.get());
  }

  public static void injectSameControllerPresenter(SameControllerHomeActivity instance,
      SameControllerHomePresenter sameControllerPresenter) {
    instance.sameControllerPresenter = sameControllerPresenter;
  }
}
