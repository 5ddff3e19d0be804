/*
 * Puts a SameControllerSecondPresenter into the presenter field of SameControllerSecondActivity,
 * either taking it from the provider on each injectMembers call or accepting it through the static
 * helper.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerSecondActivity_MembersInjector implements MembersInjector<SameControllerSecondActivity> {
  private final Provider<SameControllerSecondPresenter> sameControllerPresenterProvider;

  public SameControllerSecondActivity_MembersInjector(
      Provider<SameControllerSecondPresenter> sameControllerPresenterProvider) {
    this.sameControllerPresenterProvider = sameControllerPresenterProvider;
  }

  public static MembersInjector<SameControllerSecondActivity> create(
      Provider<SameControllerSecondPresenter> sameControllerPresenterProvider) {
    return new SameControllerSecondActivity_MembersInjector(sameControllerPresenterProvider);
  }

  @Override
  public void injectMembers(SameControllerSecondActivity instance) {
    injectSameControllerPresenter(instance, sameControllerPresenterProvider.get());
  }

  public static void injectSameControllerPresenter(
      SameControllerSecondActivity instance,
      SameControllerSecondPresenter sameControllerPresenter) {
    // Assigns the field directly, so it must stay visible within this package; the activity holds
    // the presenter strongly, while the presenter holds the activity only weakly.
    instance.presenter = sameControllerPresenter;
  }
}
