/*
 * Supplies ChangePhoneActivity's presenter field from a Dagger Provider, either through an
 * injector instance or through a static helper.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<ChangePhonePresenter> changePhonePresenterProvider;

  public ChangePhoneActivity_MembersInjector(
      Provider<ChangePhonePresenter> changePhonePresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert changePhonePresenterProvider != null;
    this.changePhonePresenterProvider = changePhonePresenterProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<ChangePhonePresenter> changePhonePresenterProvider) {
    return new ChangePhoneActivity_MembersInjector(changePhonePresenterProvider);
  }

  @Override
  public final void injectMembers(ChangePhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call and writes the result straight into the activity's
    // package-visible field.
    instance.presenter = changePhonePresenterProvider.get();
  }

  /**
   * Does the same assignment without the null check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectChangePhonePresenter(
      ChangePhoneActivity instance, Provider<ChangePhonePresenter> changePhonePresenterProvider) {
    instance.presenter = changePhonePresenterProvider.get();
  }
}
