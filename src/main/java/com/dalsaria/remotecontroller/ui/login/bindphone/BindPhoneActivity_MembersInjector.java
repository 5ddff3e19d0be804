/*
 * Dagger members injector for BindPhoneActivity. injectMembers takes one presenter from each
 * stored Provider and passes it to a static setter, which assigns the activity's field directly.
 * The static setters can also be called on their own with a presenter that is already built.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

import com.dalsaria.remotecontroller.ui.login.checkcode.CheckCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<BindPhonePresenter> bindPhonePresenterProvider;

  private final Provider<CheckCodePresenter> checkCodePresenterProvider;

  public BindPhoneActivity_MembersInjector(
      Provider<BindPhonePresenter> bindPhonePresenterProvider,
      Provider<CheckCodePresenter> checkCodePresenterProvider) {
    this.bindPhonePresenterProvider = bindPhonePresenterProvider;
    this.checkCodePresenterProvider = checkCodePresenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<BindPhonePresenter> bindPhonePresenterProvider,
      Provider<CheckCodePresenter> checkCodePresenterProvider) {
    return new BindPhoneActivity_MembersInjector(bindPhonePresenterProvider, checkCodePresenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // Each get() asks the provider anew, so the provider's scope decides whether the activity gets
    // a shared or a new presenter. The bind-phone presenter is always set before the check-code
    // one.
    injectBindPhonePresenter(instance, bindPhonePresenterProvider.get());
    injectCheckCodePresenter(instance, checkCodePresenterProvider.get());
  }

  public static void injectBindPhonePresenter(BindPhoneActivity instance,
      BindPhonePresenter bindPhonePresenter) {
    // The field is written directly, so it cannot be private in BindPhoneActivity.
    instance.bindPhonePresenter = bindPhonePresenter;
  }

  public static void injectCheckCodePresenter(BindPhoneActivity instance,
      CheckCodePresenter checkCodePresenter) {
    instance.checkCodePresenter = checkCodePresenter;
  }
}
