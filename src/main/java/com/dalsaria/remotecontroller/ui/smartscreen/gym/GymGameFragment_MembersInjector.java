/*
 * Sets the presenter field of a GymGameFragment. The constructor or create stores a Provider, and
 * injectMembers asks that provider for a GymGameFragmentPresenter and passes it to the static
 * setter. Callers that already hold a presenter can call the setter directly.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GymGameFragment_MembersInjector implements MembersInjector<GymGameFragment> {
  private final Provider<GymGameFragmentPresenter> gymGameFragmentPresenterProvider;

  public GymGameFragment_MembersInjector(
      Provider<GymGameFragmentPresenter> gymGameFragmentPresenterProvider) {
    this.gymGameFragmentPresenterProvider = gymGameFragmentPresenterProvider;
  }

  public static MembersInjector<GymGameFragment> create(
      Provider<GymGameFragmentPresenter> gymGameFragmentPresenterProvider) {
    return new GymGameFragment_MembersInjector(gymGameFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(GymGameFragment instance) {
    // The provider is queried anew on every call, so whether two fragments share one presenter
    // depends on how that provider was built.
    injectGymGameFragmentPresenter(instance, gymGameFragmentPresenterProvider.get());
  }

  public static void injectGymGameFragmentPresenter(GymGameFragment instance,
      GymGameFragmentPresenter gymGameFragmentPresenter) {
    instance.presenter = gymGameFragmentPresenter;
  }
}
