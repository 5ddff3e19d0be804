/*
 * Sets the sameControllerPresenter field of a SameControllerActivity for Dagger. injectMembers
 * asks the provider for a presenter on each call and hands it to the static
 * injectSameControllerPresenter, which callers can also use directly with a presenter they already
 * hold.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerActivity_MembersInjector implements MembersInjector<SameControllerActivity> {
  private final Provider<SameControllerPresenter> sameControllerPresenterProvider;

  public SameControllerActivity_MembersInjector(
      Provider<SameControllerPresenter> sameControllerPresenterProvider) {
    this.sameControllerPresenterProvider = sameControllerPresenterProvider;
  }

  public static MembersInjector<SameControllerActivity> create(
      Provider<SameControllerPresenter> sameControllerPresenterProvider) {
    return new SameControllerActivity_MembersInjector(sameControllerPresenterProvider);
  }

  @Override
  public void injectMembers(SameControllerActivity instance) {
    injectSameControllerPresenter(instance, sameControllerPresenterProvider.get());
  }

  public static void injectSameControllerPresenter(SameControllerActivity instance,
      SameControllerPresenter sameControllerPresenter) {
    // Writes the field directly, so the field must stay non-private and this class must share the
    // activity's package.
    instance.sameControllerPresenter = sameControllerPresenter;
  }
}
