/*
 * Sets the presenter field of a GymTeamFragment using the same GymGameFragmentPresenter type as
 * the game fragment. injectMembers pulls one instance from the stored Provider and hands it to the
 * static setter, which can also be called directly with an existing presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GymTeamFragment_MembersInjector implements MembersInjector<GymTeamFragment> {
  private final Provider<GymGameFragmentPresenter> gymGameFragmentPresenterProvider;

  public GymTeamFragment_MembersInjector(
      Provider<GymGameFragmentPresenter> gymGameFragmentPresenterProvider) {
    this.gymGameFragmentPresenterProvider = gymGameFragmentPresenterProvider;
  }

  public static MembersInjector<GymTeamFragment> create(
      Provider<GymGameFragmentPresenter> gymGameFragmentPresenterProvider) {
    return new GymTeamFragment_MembersInjector(gymGameFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(GymTeamFragment instance) {
    // Each call fetches from the provider; scoping decides whether this is the same object the
    // game fragment received.
    injectGymGameFragmentPresenter(instance, gymGameFragmentPresenterProvider.get());
  }

  public static void injectGymGameFragmentPresenter(GymTeamFragment instance,
      GymGameFragmentPresenter gymGameFragmentPresenter) {
    instance.presenter = gymGameFragmentPresenter;
  }
}
