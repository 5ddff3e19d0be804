package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The provider is named sameControllerPresenterProvider, but it supplies a SameGymPresenter that
 * is written into the activity's presenter field.
 */
public final class SameGymActivity_MembersInjector implements MembersInjector<SameGymActivity> {
  private final Provider<SameGymPresenter> sameControllerPresenterProvider;

  public SameGymActivity_MembersInjector(
      Provider<SameGymPresenter> sameControllerPresenterProvider) {
    this.sameControllerPresenterProvider = sameControllerPresenterProvider;
  }

  public static MembersInjector<SameGymActivity> create(
      Provider<SameGymPresenter> sameControllerPresenterProvider) {
    return new SameGymActivity_MembersInjector(sameControllerPresenterProvider);
  }

  @Override
  public void injectMembers(SameGymActivity instance) {
    injectSameControllerPresenter(instance, sameControllerPresenterProvider.get());
  }

  /**
   * This is static, so a caller that already holds a presenter can assign it without building an
   * injector.
   */
  public static void injectSameControllerPresenter(SameGymActivity instance,
      SameGymPresenter sameControllerPresenter) {
    instance.presenter = sameControllerPresenter;
  }
}
