/*
 * Sets the presenter field of a SameUserInfoActivity that already exists. The stored provider
 * supplies a SameUserInfoPresenter each time injectMembers runs, and the static
 * injectSameControllerPresenter performs the assignment. The field keeps the name
 * sameControllerPresenter even though it holds a SameUserInfoPresenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameUserInfoActivity_MembersInjector implements MembersInjector<SameUserInfoActivity> {
  private final Provider<SameUserInfoPresenter> sameControllerPresenterProvider;

  public SameUserInfoActivity_MembersInjector(
      Provider<SameUserInfoPresenter> sameControllerPresenterProvider) {
    this.sameControllerPresenterProvider = sameControllerPresenterProvider;
  }

  public static MembersInjector<SameUserInfoActivity> create(
      Provider<SameUserInfoPresenter> sameControllerPresenterProvider) {
    return new SameUserInfoActivity_MembersInjector(sameControllerPresenterProvider);
  }

  @Override
  public void injectMembers(SameUserInfoActivity instance) {
    // The activity's presenter must be injected before code in it uses the field, since nothing
    // here runs on its own.
    injectSameControllerPresenter(instance, sameControllerPresenterProvider.get());
  }

  public static void injectSameControllerPresenter(SameUserInfoActivity instance,
      SameUserInfoPresenter sameControllerPresenter) {
    // Direct assignment, so the field must be visible from this package, and an earlier presenter
    // is replaced.
    instance.sameControllerPresenter = sameControllerPresenter;
  }
}
