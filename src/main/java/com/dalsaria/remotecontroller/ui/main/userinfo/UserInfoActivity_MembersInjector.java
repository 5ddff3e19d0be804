/*
 * Sets the presenter field of a UserInfoActivity from a Provider. injectMembers does this for one
 * instance after rejecting null, and injectVipPresenter does the same without that check.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> vipPresenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> vipPresenterProvider) {
    assert vipPresenterProvider != null;
    this.vipPresenterProvider = vipPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(Provider<UserInfoPresenter> vipPresenterProvider) {
    return new UserInfoActivity_MembersInjector(vipPresenterProvider);
  }

  @Override
  public final void injectMembers(UserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get once per injection; whether it returns a new or a shared presenter depends on the
    // provider.
    instance.presenter = vipPresenterProvider.get();
  }

  public static void injectVipPresenter(UserInfoActivity instance, Provider<UserInfoPresenter> vipPresenterProvider) {
    instance.presenter = vipPresenterProvider.get();
  }
}
