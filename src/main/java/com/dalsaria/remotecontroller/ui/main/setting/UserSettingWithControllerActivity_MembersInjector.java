/*
 * Dagger members injector that sets the logoutPresenter field of a
 * UserSettingWithControllerActivity to a UserSettingPresenter taken from the provider.
 * injectMembers delegates to the static helper, which other generated code can also call directly.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingWithControllerActivity_MembersInjector implements MembersInjector<UserSettingWithControllerActivity> {
  private final Provider<UserSettingPresenter> userSettingPresenterProvider;

  public UserSettingWithControllerActivity_MembersInjector(
      Provider<UserSettingPresenter> userSettingPresenterProvider) {
    this.userSettingPresenterProvider = userSettingPresenterProvider;
  }

  public static MembersInjector<UserSettingWithControllerActivity> create(
      Provider<UserSettingPresenter> userSettingPresenterProvider) {
    return new UserSettingWithControllerActivity_MembersInjector(userSettingPresenterProvider);
  }

  @Override
  public void injectMembers(UserSettingWithControllerActivity instance) {
    injectUserSettingPresenter(instance, userSettingPresenterProvider.get());
  }

  public static void injectUserSettingPresenter(UserSettingWithControllerActivity instance,
      UserSettingPresenter userSettingPresenter) {
    // Direct field assignment means logoutPresenter must stay non-private, and it stays null until
    // injectMembers has run on the activity.
    instance.logoutPresenter = userSettingPresenter;
  }
}
